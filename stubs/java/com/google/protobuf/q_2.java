// Stand-in for protobuf-lite (obfuscated): a generated message and its builder
package com.google.protobuf;

public class q_2 {
    public static class a_2 {
        public Object b;

        public void m() {
        }

        public Object k() {
            return null;
        }
    }
}
