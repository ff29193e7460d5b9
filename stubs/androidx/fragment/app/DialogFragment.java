// Stand-in for androidx.fragment.app.DialogFragment, written for this project: a fragment that shows
// its view in a Dialog of its own, shown while the fragment is started and dismissed with it.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public class DialogFragment extends Fragment
        implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {
    private Dialog mDialog;
    private FragmentManager mShownIn;
    private boolean mDismissed = true;
    private boolean mViewDestroyed;
    private boolean mCancelable = true;

    public DialogFragment() {
    }

    /** Adds this fragment to the manager (on the main looper); its dialog shows once it is started. */
    public void show(FragmentManager manager, String tag) {
        mDismissed = false;
        mShownIn = manager;
        manager.beginTransaction().add(this, tag).commit();
    }

    public Dialog getDialog() {
        return mDialog;
    }

    /** Whether back or an outside touch cancels the dialog; applied over the dialog's own flag. */
    public void setCancelable(boolean cancelable) {
        mCancelable = cancelable;
        if (mDialog != null) {
            mDialog.setCancelable(cancelable);
        }
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity());
    }

    public void dismiss() {
        dismissInternal(false);
    }

    /**
     * What the live room calls when it closes its comment dialog if it is showing
     * (dismissDialogIfShowing): dismisses it like dismiss(), without regard to saved state.
     */
    public void dismissAllowingStateLoss() {
        dismissInternal(false);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    /** Called when the dialog goes away, however it was closed; removes this fragment. */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!mViewDestroyed) {
            dismissInternal(true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mDialog != null) {
            mViewDestroyed = false;
            mDialog.show();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mDialog != null) {
            mDialog.hide();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mDialog != null) {
            mViewDestroyed = true;
            mDialog.setOnDismissListener(null);
            mDialog.dismiss();
            if (!mDismissed) {
                onDismiss(mDialog);
            }
            mDialog = null;
        }
    }

    /** Builds the dialog before onCreateView, and makes the returned view the dialog's content. */
    @Override
    void performCreateView(ViewGroup container) {
        if (container != null) {
            super.performCreateView(container);
            return;
        }
        mViewDestroyed = false;
        mDialog = onCreateDialog(null);
        mDialog.setOwnerActivity(getActivity());
        mDialog.setCancelable(mCancelable);
        mDialog.setOnCancelListener(this);
        mDialog.setOnDismissListener(this);
        mView = onCreateView(LayoutInflater.from(mDialog.getContext()), null, null);
        if (mView != null) {
            detachFromParent(mView);
            mDialog.setContentView(mView);
            onViewCreated(mView, null);
        }
    }

    private void dismissInternal(boolean fromOnDismiss) {
        if (mDismissed) {
            return;
        }
        mDismissed = true;
        if (mDialog != null) {
            mDialog.setOnDismissListener(null);
            mDialog.dismiss();
            if (!fromOnDismiss) {
                onDismiss(mDialog);
            }
        }
        mViewDestroyed = true;
        FragmentManager manager = getFragmentManager() != null ? getFragmentManager() : mShownIn;
        if (manager != null) {
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
