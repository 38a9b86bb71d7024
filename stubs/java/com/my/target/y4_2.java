// Stand-in for myTarget SDK (obfuscated): an internal model
package com.my.target;

public class y4_2 {
}
