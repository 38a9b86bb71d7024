// Stand-in for Guava (obfuscated): ImmutableList and its builder
package com.google.common.collect;

public class g_2 {
    public static class a_2 {
    }
}
