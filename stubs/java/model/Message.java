// Stand-in for Firebase In-App Messaging: a message model
package model;

public class Message {
}
