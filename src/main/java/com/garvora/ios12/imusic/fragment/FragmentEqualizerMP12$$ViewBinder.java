/*
 * Fills the @Bind fields of FragmentEqualizerMP12 with views from the inflated layout, and clears
 * them again. bind runs when ButterKnife.bind is called on the fragment. unbind sets each of those
 * fields back to null so the fragment no longer holds the views.
 */
package com.garvora.ios12.imusic.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.garvora.ios12.imusic.R;

public class FragmentEqualizerMP12$$ViewBinder<T extends FragmentEqualizerMP12> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup is required: findRequiredView throws when the id is missing from source, and
        // the quoted string names the field in that error. castView then casts the view to the
        // field's declared type.
        View view;
        view = finder.findRequiredView(source, R.id.txtHZ1MP12, "field 'txtHZ1'");
        target.txtHZ1 = finder.castView(view, R.id.txtHZ1MP12, "field 'txtHZ1'");
        view = finder.findRequiredView(source, R.id.txtHZ2MP12, "field 'txtHZ2'");
        target.txtHZ2 = finder.castView(view, R.id.txtHZ2MP12, "field 'txtHZ2'");
        view = finder.findRequiredView(source, R.id.txtHZ3MP12, "field 'txtHZ3'");
        target.txtHZ3 = finder.castView(view, R.id.txtHZ3MP12, "field 'txtHZ3'");
        view = finder.findRequiredView(source, R.id.txtHZ4MP12, "field 'txtHZ4'");
        target.txtHZ4 = finder.castView(view, R.id.txtHZ4MP12, "field 'txtHZ4'");
        view = finder.findRequiredView(source, R.id.txtHZ5MP12, "field 'txtHZ5'");
        target.txtHZ5 = finder.castView(view, R.id.txtHZ5MP12, "field 'txtHZ5'");
        // txtTitle comes from the tv_pos id, unlike the MP12-suffixed ids used for the other
        // labels.
        view = finder.findRequiredView(source, R.id.tv_pos, "field 'txtTitle'");
        target.txtTitle = finder.castView(view, R.id.tv_pos, "field 'txtTitle'");
        view = finder.findRequiredView(source, R.id.txt15AddMP12, "field 'txt15Add'");
        target.txt15Add = finder.castView(view, R.id.txt15AddMP12, "field 'txt15Add'");
        view = finder.findRequiredView(source, R.id.txt15SubMP12, "field 'txt15Sub'");
        target.txt15Sub = finder.castView(view, R.id.txt15SubMP12, "field 'txt15Sub'");
        view = finder.findRequiredView(source, R.id.layout_eq, "field 'layout_eq'");
        target.layout_eq = finder.castView(view, R.id.layout_eq, "field 'layout_eq'");
    }

    @Override
    public void unbind(T target) {
        // Clears the same nine fields that bind set. Other fragment fields, such as the seek bars
        // and controllers, are left as they are.
        target.txtHZ1 = null;
        target.txtHZ2 = null;
        target.txtHZ3 = null;
        target.txtHZ4 = null;
        target.txtHZ5 = null;
        target.txtTitle = null;
        target.txt15Add = null;
        target.txt15Sub = null;
        target.layout_eq = null;
    }
}
