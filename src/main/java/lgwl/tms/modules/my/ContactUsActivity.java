/*
 * Shows a themed list of contact groups and lets the user pick one member and phone them. onCreate
 * binds the views, attaches a ContactUsGroupAdapter to the RecyclerView, applies theme colour and
 * font size, then loads groups through ContactUsApi, whose callback hands them to the adapter.
 * Taps on a group member arrive in onChildItemClick, which moves the single selected flag into
 * selectedContact. The dial row reads that field, requests CALL_PHONE with a notice dialog shown
 * while the system prompt is up, and starts a direct call once granted.
 */
package lgwl.tms.modules.my;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.OnPermissionInterceptor;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.util.List;

import app.dialog2.MessageDialog;
import lgwl.tms.NetFragmentActivity;
import lgwl.tms.R;
import lgwl.tms.adapter.set.ContactUsGroupAdapter;
import lgwl.tms.models.apimodel.me.AMContactUs;
import lgwl.tms.models.apimodel.me.AMContactUsGroup;
import app.settings.ContactUsApi;
import app.settings.FontSizeManager;
import app.settings.ThemeManager;
import toast.ToastUtils2;

public class ContactUsActivity extends NetFragmentActivity implements View.OnClickListener, ContactUsGroupAdapter.OnChildItemClickListener {

    /**
     * View fields filled by ButterKnife.bind in onCreate; they are null before that call.
     */
    @BindView(R.id.contactUsSV)
    public NestedScrollView contactUsSV;
    @BindView(R.id.rvPhone)
    public RecyclerView rvPhone;
    @BindView(R.id.llDialPhone)
    public LinearLayout llDialPhone;
    @BindView(R.id.tvDialPhone)
    public TextView tvDialPhone;

    public ContactUsGroupAdapter groupAdapter;
    /**
     * The one member currently flagged as selected, or null until the first child tap; onClick
     * builds the tel: URI from its phone.
     */
    public AMContactUs selectedContact;
    /**
     * Notice dialog created only inside the permission interceptor, so it can still be null when
     * the result arrives; hence the null checks before dismiss.
     */
    public MessageDialog loadingDialog3;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_contact_us);
        // Must follow setContentView so the bound ids exist in the inflated layout; every init
        // step below reads these fields.
        ButterKnife.bind(this);

        this.title = getString(R.string.me_contact_we);

        this.initRecyclerView();
        this.applyBackgroundColor();
        this.initPhoneView();
        // Loading runs last so groupAdapter already exists when the callback calls setGroups.
        this.loadContactUsGroups();
    }

    public final void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvPhone.setLayoutManager(linearLayoutManager);
        groupAdapter = new ContactUsGroupAdapter(this);
        groupAdapter.setListener(this);
        rvPhone.setAdapter(groupAdapter);
    }

    public final void applyBackgroundColor() {
        contactUsSV.setBackgroundColor(ThemeManager.getInstance().getPrimaryBackground());
    }

    public final void initPhoneView() {
        llDialPhone.setOnClickListener(this);

        tvDialPhone.setTextColor(ThemeManager.getInstance().getTextColor());
        // getDimension returns the common title size in pixels; it goes through
        // FontSizeManager.adjustFontSizeStep and is applied with the dip unit.
        tvDialPhone.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.adjustFontSizeStep(getResources().getDimension(R.dimen.font_common_title_text_size)));

    }

    public final void loadContactUsGroups() {
        ContactUsApi loader = new ContactUsApi(this);
        loader.getContactUsGroups(this, (loader2, contactUSGroups) -> {
            // initialized, a field of NetFragmentActivity, is set only once group data has
            // arrived.
            initialized = true;
            groupAdapter.setGroups(contactUSGroups);
        });
    }

    @Override
    public void onChildItemClick(int groupIndex, int position) {
        // Clearing the previous contact first keeps at most one member flagged across all groups;
        // groupIndex and position must be valid for the adapter's own group list.
        if (selectedContact != null) {
            selectedContact.setSelected(false);
        }

        AMContactUsGroup group = groupAdapter.getGroups().get(groupIndex);
        selectedContact = group.getMembers().get(position);
        selectedContact.setSelected(true);

        // A full refresh is used because the old and new selections may sit in different groups.
        groupAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llDialPhone:
                // Dialling needs both a selected contact and a non-null phone; the else branch
                // picks a toast by whether the contact itself is null.
                if (selectedContact != null && selectedContact.getPhone() != null) {
                    XXPermissions.with(this)
                            .permission(Permission.CALL_PHONE)
                            .interceptor(new OnPermissionInterceptor() {

                                @Override
                                public void launchPermissionRequest(@NonNull Activity activity, @NonNull List<String> allPermissions,
                                                                    @Nullable OnPermissionCallback callback) {
                                    // This runs only when the library actually launches a system
                                    // request, so the dialog is skipped when the permission is
                                    // already held; the super call then performs the real request.
                                    loadingDialog3 = new MessageDialog(ContactUsActivity.this, ThemeManager.getInstance().getHighlightColor());
                                    loadingDialog3.setWindowGravity(Gravity.TOP);
                                    loadingDialog3.setContent(getString(R.string.dialog_title_permission_apply));
                                    loadingDialog3.setDialogTitle(getString(R.string.dialog_permission_call));
                                    loadingDialog3.show();
                                    OnPermissionInterceptor.super.launchPermissionRequest(activity, allPermissions, callback);
                                }
                            })
                            .request(new OnPermissionCallback() {

                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    // all is true only when every requested permission, here just
                                    // CALL_PHONE, was granted.
                                    if (all) {
                                        Intent intent = new Intent(Intent.ACTION_CALL);
                                        // For a phone of 12345 the data is tel:12345; ACTION_CALL
                                        // dials at once instead of opening the dialer.
                                        intent.setData(Uri.parse("tel:" + selectedContact.getPhone()));
                                        try {
                                            startActivity(intent);
                                        } catch (SecurityException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // The notice dialog is dismissed whether or not all
                                    // permissions were granted.
                                    if (loadingDialog3 != null) {
                                        loadingDialog3.dismiss();
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    if (loadingDialog3 != null) {
                                        loadingDialog3.dismiss();
                                    }
                                }
                            });
                } else {
                    if (this.selectedContact == null) {
                        ToastUtils2.showText(getString(R.string.toast_contact_us_phone_no));
                    } else {
                        ToastUtils2.showText(getString(R.string.toast_contact_us_data_no));
                    }
                }
                break;
        }
    }

}
