// Stand-in for myTracker SDK: an offer request
package com.my.tracker.recsys;

import java.util.List;

public class OfferRequest {
    public static void b(OnCompleteListener listener, OfferRequest request, List list, String value) {
    }

    public static void c(OfferRequest request) {
    }

    public interface OnCompleteListener {
    }
}
