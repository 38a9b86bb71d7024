package binding;

import android.view.View;

import butterknife.internal.Utils;

/**
 * View lookups used by the generated *_ViewBinding classes. Both hand on to ButterKnife's own
 * Utils, which fail with a message naming the field or method when a view is missing or of the
 * wrong type.
 */
public final class ViewBinder {
    private ViewBinder() {
    }

    public static View findRequiredView(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }
}
