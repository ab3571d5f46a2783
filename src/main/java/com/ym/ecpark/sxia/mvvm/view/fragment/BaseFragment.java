/*
 * Base for the app's fragments: it inflates the subclass's layout, binds its views with
 * ButterKnife and then hands over to the subclass's initViews, and offers shared helpers for
 * starting activities, a reusable loading dialog and status-bar sizing. The order of lifecycle
 * callbacks matters: onCreate caches the context and applies a white status bar through
 * ImmersionBar, onCreateView stores the inflated rootView, and onActivityCreated binds against
 * that rootView before calling initViews. Subclasses can therefore use bound fields inside
 * initViews. The loading helpers share one dialog, created lazily from the cached context.
 */
package com.ym.ecpark.sxia.mvvm.view.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.ym.ecpark.sxia.R;
import com.ym.ecpark.sxia.util.DialogUtils;
import com.ym.ecpark.sxia.util.DisplayUtils;

public abstract class BaseFragment extends Fragment {

    /*
     * ImmersionBar
     * */
    private ImmersionBar immersionBar;


    /**
     * Set by onCreateView and used by onActivityCreated as the root that ButterKnife binds
     * against.
     */
    protected View rootView;
    protected View headerView;
    /**
     * Cached in onCreate; the loading dialog is built from it, so the loading helpers work only
     * after onCreate.
     */
    protected Context context;

    /**
     * Does nothing when the fragment is detached; a non-null bundle is added to the launch intent
     * as extras.
     */
    public void openActivity(Class<? extends Activity> cls, Bundle bundle) {
        if (getActivity() == null) {
            return;
        }

        Intent intent = new Intent(getContext(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        getActivity().startActivity(intent);
    }


    /*
     * 初始化沉浸式
     * Init immersion bar.
     */
    protected void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.white);
        immersionBar.init();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binding happens after onCreateView has set rootView and before initViews, so subclasses
        // can use their bound fields there.
        ButterKnife.bind(this, rootView);
        initViews();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Activity activity = (Activity) context;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();

        //初始化沉浸式
        initImmersionBar();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false applies the container's layout params but leaves attaching the view to the
        // fragment manager.
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    protected abstract int getLayoutId();

    protected void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    protected abstract void initViews();

    protected void showLoading() {
        showLoadingById(R.string.loading);
    }

    protected void showLoadingById(int resId) {
        if (getActivity() == null) {
            return;
        }

        String msg = getActivity().getResources().getString(resId);
        showLoadingMessage(msg);
    }

    /**
     * The first call creates the dialog with the given message; later calls reuse it and only
     * change the message, so one dialog serves every loading state.
     */
    protected void showLoadingMessage(String msg) {
        if (progressDialog == null) {
            progressDialog = DialogUtils.createProgressDialog(context, msg);
        } else {
            progressDialog.setMessage(msg);
        }
        DialogUtils.showDialog(progressDialog);
    }

    /**
     * Only dismisses; the dialog instance is kept for the next showLoadingMessage.
     */
    protected void hideLoading() {
        if (progressDialog != null) {
            DialogUtils.dismissDialog(progressDialog);
        }
    }

    /**
     * Writes the height directly into the view's existing layout params, so the view must already
     * have them.
     */
    public void setStatusBarPadding(View view) {
        // The height becomes one of two ImmersionBar values, chosen by ImmersionBar.hasNotchScreen, plus 74dp.
        if (ImmersionBar.hasNotchScreen(this)) {
            view.getLayoutParams().height = ImmersionBar.getNotchHeight(this) + DisplayUtils.dpToPx(getActivity(), 74.0F);
        } else {
            view.getLayoutParams().height = ImmersionBar.getStatusBarHeight(this) + DisplayUtils.dpToPx(getActivity(), 74.0F);
        }
    }

    /**
     * Created lazily by showLoadingMessage and null until the first loading call.
     */
    private ProgressDialog progressDialog;
}
