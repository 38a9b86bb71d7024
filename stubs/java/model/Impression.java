// Stand-in for Firebase In-App Messaging: an impression model
package model;

public class Impression {
}
