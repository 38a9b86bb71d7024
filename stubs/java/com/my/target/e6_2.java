// Stand-in for myTarget SDK (obfuscated): an internal model
package com.my.target;

public class e6_2 {
}
