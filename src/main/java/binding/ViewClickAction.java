package binding;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener of the generated *_ViewBinding classes: subclasses override doClick(View).
 * ButterKnife's DebouncingOnClickListener drops a second click posted in the same frame.
 */
public abstract class ViewClickAction extends DebouncingOnClickListener {
}
