/*
 * Ties the inflated fragment_mine layout to typed fields. Both inflate methods build the view
 * tree, bind finds each required child by id, and the private constructor stores them. Every field
 * is non-null once construction succeeds, because bind throws before constructing if any lookup
 * fails. BaseActivity calls the one-argument inflate and BaseFragment the three-argument one, both
 * by reflection; both paths end in bind.
 */
package cn.elnora.hbzw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.elnora.hbzw.R;

/**
 * Typed views of fragment_mine, rooted in a LinearLayout: the user card (avatar, name, job and
 * department) and the rows for the QR card, favourites, tips and settings. The field names do
 * not follow the ids.
 */
public final class FragmentMineBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout collectLayout;

    @NonNull
    public final RelativeLayout qrCodeLayout;

    @NonNull
    public final LinearLayout settingLayout;

    @NonNull
    public final LinearLayout tipLayout;

    @NonNull
    public final TextView userDepartment;

    @NonNull
    public final TextView userJob;

    @NonNull
    public final ConstraintLayout userLayout;

    @NonNull
    public final TextView userName;

    @NonNull
    public final ImageView userPic;

    private FragmentMineBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout collectLayout,
            @NonNull RelativeLayout qrCodeLayout, @NonNull LinearLayout settingLayout,
            @NonNull LinearLayout tipLayout, @NonNull TextView userDepartment,
            @NonNull TextView userJob, @NonNull ConstraintLayout userLayout,
            @NonNull TextView userName, @NonNull ImageView userPic) {
        this.rootView = rootView;
        this.collectLayout = collectLayout;
        this.qrCodeLayout = qrCodeLayout;
        this.settingLayout = settingLayout;
        this.tipLayout = tipLayout;
        this.userDepartment = userDepartment;
        this.userJob = userJob;
        this.userLayout = userLayout;
        this.userName = userName;
        this.userPic = userPic;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, LayoutInflater does not turn the root's layout_ attributes into layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached whatever attachToParent says, then adds the root itself when asked,
        // so bind gets the layout's own root either way. attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_mine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMineBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out to report its resource name.
        int id;
        // A labelled block: each failed lookup breaks out with id still naming that view, skipping
        // the constructor and reaching the throw. A full pass returns from inside the block.
        missingId: {
            // The first missing view in this order is the one reported. With ll_mine_setting and
            // tv_mine_user_name both absent, only ll_mine_setting appears in the message.
            id = R.id.ll_mine_collect;
            // findChildViewById searches the views below rootView at any depth, not rootView
            // itself.
            LinearLayout collectLayout = ViewBindings.findChildViewById(rootView, id);
            if (collectLayout == null) {
                break missingId;
            }

            id = R.id.rl_mine_qr_code;
            RelativeLayout qrCodeLayout = ViewBindings.findChildViewById(rootView, id);
            if (qrCodeLayout == null) {
                break missingId;
            }

            id = R.id.ll_mine_setting;
            LinearLayout settingLayout = ViewBindings.findChildViewById(rootView, id);
            if (settingLayout == null) {
                break missingId;
            }

            id = R.id.ll_mine_tip;
            LinearLayout tipLayout = ViewBindings.findChildViewById(rootView, id);
            if (tipLayout == null) {
                break missingId;
            }

            id = R.id.tv_mine_department;
            TextView userDepartment = ViewBindings.findChildViewById(rootView, id);
            if (userDepartment == null) {
                break missingId;
            }

            id = R.id.tv_mine_user_job;
            TextView userJob = ViewBindings.findChildViewById(rootView, id);
            if (userJob == null) {
                break missingId;
            }

            id = R.id.cl_mine_user_layout;
            ConstraintLayout userLayout = ViewBindings.findChildViewById(rootView, id);
            if (userLayout == null) {
                break missingId;
            }

            id = R.id.tv_mine_user_name;
            TextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            id = R.id.iv_mine_user_pic;
            ImageView userPic = ViewBindings.findChildViewById(rootView, id);
            if (userPic == null) {
                break missingId;
            }

            // The root is cast only here, so a layout whose root is not a LinearLayout throws
            // ClassCastException after every lookup has passed.
            return new FragmentMineBinding((LinearLayout) rootView, collectLayout, qrCodeLayout,
                    settingLayout, tipLayout, userDepartment, userJob, userLayout, userName,
                    userPic);
        }
        // getResourceName gives the full name of the failing id, with package and type, ending in
        // the entry such as ll_mine_tip.
        String missingId = rootView.getResources().getResourceName(id);
        // When reached through BaseActivity or BaseFragment, the reflective invoke wraps this
        // NullPointerException in InvocationTargetException, which becomes the cause of their
        // IllegalStateException.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
