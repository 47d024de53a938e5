/*
 * Abstract fragment base that inflates a shared layout holding a toolbar, an options container and
 * a content container, which subclasses then fill. onCreateView sets isTablet and the view
 * references before it calls initToolbar and then createMenu, so both hooks can rely on them.
 * Subclasses add views through addOptionsView and addContentView; on tablets, options go into the
 * toolbar unless forced below it.
 */
package com.melvezo.myhoist.app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.managers.SettingsManager;
import com.melvezo.myhoist.app.model.Product;
import com.melvezo.myhoist.app.ui.widgets.Toolbar;

import java.util.List;

public abstract class BaseFragment extends Fragment {

    private Toolbar toolbar;
    private ViewGroup optionsContainer;
    private ViewGroup contentContainer;
    protected ViewGroup rootView;

    protected boolean isTablet;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        isTablet = getResources().getBoolean(R.bool.is_tablet);

        // Because the parent passed is null, the root layout parameters of the inflated layout are
        // not applied.
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_base, null);

        optionsContainer = (ViewGroup) rootView.findViewById(R.id.options_container);
        contentContainer = (ViewGroup) rootView.findViewById(R.id.content_container);

        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        initToolbar(toolbar);
        createMenu();

        return rootView;
    }

    protected void initToolbar(Toolbar toolbar) {
        // On tablets the toolbar gets no hoist name.
        if (isTablet) {
            return;
        }

        int savedHoistId = SettingsManager.getInstance().getCurrentProductId();
        List<Product> productList = Product.getAll();
        String productName = "";
        // A saved id above 0 takes precedence; otherwise the first stored product is used, and
        // with no products the name stays "".
        if (savedHoistId > 0) {
            Product product = Product.getById(savedHoistId);
            productName = product.name;
        } else if (productList != null && productList.size() > 0) {
            productName = productList.get(0).name;
        }

        toolbar.setHoistName(productName);
    }

    protected void addOptionsView(View v, boolean forceBelowToolbar) {
        // For example, on a phone, or with forceBelowToolbar true, v goes into optionsContainer;
        // only a tablet call without forcing places it in the toolbar.
        if (forceBelowToolbar || !isTablet) {
            optionsContainer.addView(v);
        } else {
            toolbar.addView(v);
        }
    }

    protected void addOptionsView(View v) {
        addOptionsView(v, false);
    }

    protected void addContentView(View v) {
        contentContainer.addView(v);
    }

    /**
     * Empty hook that onCreateView calls after the toolbar is initialised; subclasses may override
     * it.
     */
    protected void createMenu() {

    }

    protected void setToolbarVisibility(int visibility) {
        toolbar.setVisibility(visibility);
    }

    protected void setToolbarText(String text) {
        toolbar.setTitle(text);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }
}
