/*
 * Collects a refund request: the user picks one of their status-1 orders and a reason from
 * dropdowns, attaches one to three images and writes an optional note of up to 200 characters.
 * ApplyRefundPresenter loads the orders into orderListResponse and sends the request. On success,
 * onRefundApplied opens RefundApplySuccessActivity with request code 202, and a 2201 result from
 * it is passed to this activity's caller before it finishes. The order dropdown fills userOrderId,
 * userOrder and selectedIndex together, and imagePaths is the list that refreshImages mirrors into
 * three image slots.
 */
package com.ck.location.app.order.applyBack;

import android.Manifest;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.ck.location.R;
import com.ck.location.app.order.result.RefundApplySuccessActivity;
import com.ck.location.base.activity.BaseActivity;
import com.ck.location.bean.RefundData;
import com.ck.location.bean.UserOrder;
import com.ck.location.bean.response.UserOrderListResponse;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;

import core.location.app.data.SerializeUtils;
import core.location.app.databinding.ActivityApplyRefundBinding;
import core.location.app.module.order.refund.ApplyRefundHandler;
import core.location.app.module.order.refund.ApplyRefundPresenter;
import core.location.app.module.order.refund.DropdownPopup;
import core.location.app.module.order.refund.RefundInfo;
import core.location.app.util.DimensionUtils;
import core.location.app.util.UriUtils;
import title.TitleData;
import util.AppContext;
import util.ImageUtils;
import util.TimeFormatter;
import util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ApplyRefundActivity extends BaseActivity implements ApplyRefundHandler, ApplyRefundPresenter.RefundView {
    public ActivityApplyRefundBinding binding;
    public TitleData refundTitle;
    public ApplyRefundPresenter refundPresenter;
    /**
     * Stays null until onOrderListLoaded runs; until then buildOrderList returns an empty list and
     * the order dropdown has no items.
     */
    public UserOrderListResponse orderListResponse;
    /**
     * Zero means no order was picked, and submitRefund refuses to send in that case.
     */
    public long userOrderId;
    /**
     * The dropdown position, where the placeholder is 0 and the first status-1 order is 1; it is
     * sent as the "index" extra.
     */
    public int selectedIndex;
    public UserOrder userOrder;
    /**
     * Holds at most three paths because onActivityResult refuses a fourth, and index i is shown in
     * slot i+1.
     */
    public List<String> imagePaths = new ArrayList<>();

    @Override
    public void initView(Bundle savedInstanceState) {
        binding = (ActivityApplyRefundBinding) dataBinding;
        binding.setHandler(this);
        binding.setTitle(createRefundTitle());
        binding.setRefundInfo(new RefundInfo());
        setTitleBar(binding.titleBar.titleLayout);
        // The presenter receives this activity as its RefundView, and release detaches it.
        refundPresenter = new ApplyRefundPresenter(this);
        // setFlags replaces every paint flag with the underline flag alone, so anti-aliasing is
        // switched back on in the next line.
        binding.callServiceText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.callServiceText.getPaint().setAntiAlias(true);
    }

    @Override
    public void initData() {
        if (refundPresenter != null) {
            // Asks for the order list with argument 1; the result is stored by onOrderListLoaded.
            refundPresenter.loadOrderList(this, 1);
        }
        // Clearing the list and then redrawing resets the form to show only the add-image button.
        imagePaths.clear();
        refreshImages();
    }

    @Override
    public void release() {
        super.release();
        if (refundPresenter != null) {
            // Detaches the presenter created in initView; the null check covers a release that
            // runs before initView has assigned it.
            refundPresenter.detach();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_refund;
    }

    @Override
    public void handleIntent(Intent intent) {

    }

    @Override
    public void outAct(View view) {
        closePage();
    }

    @Override
    public void rightClick(View view) {

    }

    @Override
    public void onOrderListLoaded(UserOrderListResponse response) {
        Log.d(TAG, "userOrderListResponse----");
        // The response is only stored here; each opening of the dropdown rebuilds its lines from
        // it.
        this.orderListResponse = response;
    }


    @Override
    public void showOrderDropdown() {
        DropdownPopup dropdown = new DropdownPopup(this);
        dropdown.setItems(buildOrderList(orderListResponse));
        dropdown.setOnItemSelectedListener(new DropdownPopup.OnItemSelectedListener() {
            @Override
            public void onItemSelected(String item, int position) {
                // Picking the placeholder at position 0 returns before anything is written, so the
                // earlier selection and label stay as they were.
                if (position == 0) {
                    return;
                }
                if (position > 0) {
                    // after the placeholder the dropdown lists only the orders with status 1
                    int paidCount = 0;
                    for (UserOrder order : orderListResponse.getList()) {
                        // Because of &&, the counter advances only on status-1 orders, matching
                        // the filter in buildOrderList. Example: statuses [1, 2, 1] and position 2
                        // give count 1 at index 0, skip index 1 and give count 2 at index 2, so
                        // that third order is chosen.
                        if (order.getOrder_status() == 1 && ++paidCount == position) {
                            userOrderId = order.getId();
                            userOrder = order;
                            selectedIndex = position;
                            break;
                        }
                    }
                }
                binding.getRefundInfo().getOrderText().set(item);
            }
        });
        // Both offsets come from dp dimensions converted by DimensionUtils. The x offset is
        // negated to shift the popup left, and the y offset moves it below the anchor.
        int xOff = -1 * DimensionUtils.convert(AppContext.getContext(),
                DimensionUtils.getDimension(R.dimen.dp2));
        int yOff = DimensionUtils.convert(AppContext.getContext(),
                DimensionUtils.getDimension(R.dimen.dp23));
        dropdown.showAsDropDown(binding.dropdownAnchor, xOff, yOff);
    }


    @Override
    public void showRefundReasonDropdown() {
        DropdownPopup dropdown = new DropdownPopup(this);
        dropdown.setItems(getRefundReasons());
        dropdown.setOnItemSelectedListener(new DropdownPopup.OnItemSelectedListener() {
            @Override
            public void onItemSelected(String item, int position) {
                // The placeholder reason can also be picked and stored here; submitRefund rejects
                // it by exact string match.
                binding.getRefundInfo().getReason().set(item);
            }
        });
        int xOff = -1 * DimensionUtils.convert(AppContext.getContext(),
                DimensionUtils.getDimension(R.dimen.dp2));
        int yOff = DimensionUtils.convert(AppContext.getContext(),
                DimensionUtils.getDimension(R.dimen.dp23));
        dropdown.showAsDropDown(binding.dropdownAnchor, xOff, yOff);
    }

    @Override
    public void pickImage() {
        // The picker opens only when WRITE_EXTERNAL_STORAGE is already held. Otherwise the
        // request's callbacks do nothing, so the picker opens on a tap after the grant.
        if (XXPermissions.isHasPermission(AppContext.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Intent intent = new Intent();
            intent.setType("image/*"); //选择图片
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // Request code 201 is the one onActivityResult matches to add the returned image.
            startActivityForResult(intent, 201);
        } else {
            XXPermissions.with(this)
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean isAll) {
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean quick) {
                        }
                    });
        }
    }

    public final List<String> getRefundReasons() {
        List<String> reasons = new ArrayList<>();
        // The first entry is the placeholder, and its text must stay identical to the string
        // submitRefund compares against.
        reasons.add("请选择退款原因");
        reasons.add("产品功能与预期不符");
        reasons.add("产品定位不准确");
        reasons.add("无法实时定位监控");
        reasons.add("其他原因");
        return reasons;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 201) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        // UriUtils turns the returned URI into a file path. An empty path is
                        // dropped without a message, and so is any image beyond the third.
                        String path = UriUtils.getPath(this, uri);
                        if (!TextUtils.isEmpty(path)) {
                            if (imagePaths.size() < 3) {
                                imagePaths.add(path);
                                refreshImages();
                            }
                        }
                    }
                }
            }
        } else if (requestCode == 202) {
            // Request 202 is the success screen. Only result 2201 passes the same code and data to
            // this activity's caller and finishes; any other result leaves the form open.
            if (resultCode == 2201) {
                setResult(resultCode, data);
                finish();
            }
        } else {
            // Only request codes other than 201 and 202 reach the base class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void submitRefund() {
        // The checks run in the order reason, image, note length and order, and the first failure
        // shows its toast and returns, so each tap shows at most one message.
        String reason = binding.getRefundInfo().getReason().get();
        if (TextUtils.isEmpty(reason) || "请选择退款原因".equals(reason)) {
            ToastUtil.show(AppContext.getContext(), "请选择退款理由");
            return;
        }
        if (imagePaths.size() == 0) {
            ToastUtil.show(AppContext.getContext(), "请上传支付凭证");
            return;
        }
        String content = binding.descriptionEdit.getText().toString().trim();
        // The note is trimmed first; an empty note is allowed, and 201 or more characters are
        // refused.
        if (!TextUtils.isEmpty(content)&&content.length()>200) {
            ToastUtil.show(AppContext.getContext(), "退款说明最多200字");
            return;
        }
        debugLog("reason:" + reason);
        // userOrderId is 0 unless an order was picked.
        if (userOrderId == 0) {
            ToastUtil.show(AppContext.getContext(), "请选择退款订单");
            return;
        }
        // Passes the live imagePaths list along with the chosen order id, the trimmed note and the
        // reason.
        refundPresenter.applyRefund(this, userOrderId, content, reason, imagePaths);
    }

    @Override
    public void onImageRemoved(int pos) {
        // Removing pos shifts the later paths down, and the redraw then moves the image from slot
        // 2 into slot 1.
        imagePaths.remove(pos);
        refreshImages();
    }

    public final void refreshImages() {
        int size = imagePaths.size();
        // Every branch sets all four views, so no slot keeps a state from an earlier count; the
        // add button is hidden only when there are three images.
        if (size == 0) {
            binding.imageLayout1.setVisibility(View.GONE);
            binding.imageLayout2.setVisibility(View.GONE);
            binding.imageLayout3.setVisibility(View.GONE);
            binding.addImageView.setVisibility(View.VISIBLE);
        } else if (size == 1) {
            binding.imageLayout1.setVisibility(View.VISIBLE);
            ImageUtils.load(new File(imagePaths.get(0)), binding.imageView1);
            binding.imageLayout2.setVisibility(View.GONE);
            binding.imageLayout3.setVisibility(View.GONE);
            binding.addImageView.setVisibility(View.VISIBLE);
        } else if (size == 2) {
            binding.imageLayout1.setVisibility(View.VISIBLE);
            ImageUtils.load(new File(imagePaths.get(0)), binding.imageView1);

            binding.imageLayout2.setVisibility(View.VISIBLE);
            ImageUtils.load(new File(imagePaths.get(1)), binding.imageView2);

            binding.imageLayout3.setVisibility(View.GONE);
            binding.addImageView.setVisibility(View.VISIBLE);
        } else {
            binding.imageLayout1.setVisibility(View.VISIBLE);
            ImageUtils.load(new File(imagePaths.get(0)), binding.imageView1);

            binding.imageLayout2.setVisibility(View.VISIBLE);
            ImageUtils.load(new File(imagePaths.get(1)), binding.imageView2);

            binding.imageLayout3.setVisibility(View.VISIBLE);
            ImageUtils.load(new File(imagePaths.get(2)), binding.imageView3);

            binding.addImageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefundApplied(RefundData data) {
        Intent intent = new Intent(this, RefundApplySuccessActivity.class);
        // userOrder is set together with userOrderId in the dropdown listener, and submitRefund
        // requires a nonzero id, so a chosen order is serialized here.
        intent.putExtra("userOrder", SerializeUtils.serialize(userOrder));
        intent.putExtra("index", selectedIndex);
        intent.putExtra("APPlyRefoundActivity", "APPlyRefoundActivity");
        // Request code 202 routes the success screen's result to the branch in onActivityResult
        // that can close this form.
        startActivityForResult(intent, 202);
    }

    public void callService(View view) {
        // ACTION_CALL starts the call directly rather than opening the dialer, and it runs only
        // when CALL_PHONE is held; otherwise only the permission request is made.
        if (XXPermissions.isHasPermission(this, Manifest.permission.CALL_PHONE)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:000 0000 0000"));
            startActivity(intent);
        } else {
            XXPermissions.with(this)
                    .permission(Manifest.permission.CALL_PHONE)
                    .request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean isAll) {
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean quick) {
                        }
                    });
        }
    }

    /**
     * Returns an empty list, with no placeholder, when response is null. Otherwise it holds the
     * placeholder and then one line per status-1 order in list order: a plan label, the price with
     * "元", and the pay time formatted by TimeFormatter.
     */
    public final List<String> buildOrderList(UserOrderListResponse response) {
        List<String> orders = new ArrayList<>();
        if (response != null) {
            orders.add("请选择退款订单");
            // Keeps list order and the status-1 filter, so line n after the placeholder is the nth
            // status-1 order, which the dropdown listener counts the same way.
            for (int i = 0; i < response.getList().size(); i++) {
                UserOrder order = response.getList().get(i);
                if (order.getOrder_status() == 1) {
                    // pay_type 1 gives the monthly label, 2 the half-year label, and any other
                    // value the yearly label. Example: pay_type 2 at price 30 gives "半年会员 30元 "
                    // followed by the formatted pay time.
                    orders.add((order.getPay_type() == 1 ? "月会员" : (order.getPay_type() == 2 ? "半年会员" : "年会员"))
                            + " " + order.getOrder_price() + "元 " + TimeFormatter.format(order.getPay_time()));
                }
            }
        }

        return orders;
    }

    public final TitleData createRefundTitle() {
        // Also stores the title in the refundTitle field while returning it for the binding.
        refundTitle = new TitleData();
        refundTitle.getTitle().set("申请退款");
        return refundTitle;
    }

}
