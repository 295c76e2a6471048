/*
 * Base fragment: onCreateView inflates the subclass layout and binds ButterKnife to it.
 * onViewCreated then calls initLayout, so getView() is already non-null there. onDestroyView
 * releases the binding.
 */
package com.pritania;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * ClassName：    BaseFragment
 * Description：  Fragment基类：加载布局、绑定控件、初始化
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Set in onCreateView and released in onDestroyView, so it lives only as long as the view.
     */
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayout(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initLayout();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so they do not keep the destroyed view.
        unbinder.unbind();
    }

    protected abstract int getLayout();

    protected abstract void initLayout();

    /**
     * 跳转页面
     */
    protected void toLinkPageNormal(Class<?> cls) {
        // Uses the host activity as the Intent context.
        startActivity(new Intent(getActivity(), cls));
    }
}
