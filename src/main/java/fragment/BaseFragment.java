package fragment;

import androidx.fragment.app.Fragment;

/**
 * Base of the home fragments. visibleToUser is true while the fragment is resumed and its
 * user-visible hint is set, so dialogs are only shown on a screen the user can see.
 */
public class BaseFragment extends Fragment {

    public boolean visibleToUser = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser && isResumed();
    }

    @Override
    public void onResume() {
        super.onResume();
        visibleToUser = getUserVisibleHint();
    }

    @Override
    public void onPause() {
        super.onPause();
        visibleToUser = false;
    }
}
