/*
 * Shows a coupon list as a bottom dialog and reports the user's choice. The caller hands over the
 * coupons with setData and a listener before the view is created, since onViewCreated passes
 * mCoupons to the adapter only once. Picking a row calls select with that coupon, and the not-used
 * button calls nonuse. The close icon reports nothing. All three then dismiss the dialog.
 */
package com.valtelin.birdcampus.ui.curriculum.payment.coupons;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.curriculum.course.Coupon;
import com.valtelin.birdcampus.utils.DensityUtil;

import java.util.List;

public class CouponSelectDialogFragment extends DialogFragment {

    private ListView listView;
    private ImageView ivClosed;
    private Button mBtnNotUsed;
    private CouponAdapter mCouponAdapter;
    private List<Coupon> mCoupons;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.QuestionTipDialog);
        // The adapter is built here from the activity's inflater, so it exists before
        // onViewCreated gives it data.
        mCouponAdapter = new CouponAdapter(getActivity().getLayoutInflater());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_coupon_select_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 处理弹出框的样式
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = DensityUtil.getScreenWidth(getContext());
        // The division runs first, so a 1920-pixel screen gives 1920 / 3 = 640, then 1280. The
        // window is as wide as the screen and pinned to the bottom.
        attributes.height = (DensityUtil.screenHeight(getContext()) / 3) * 2; // 屏幕2/3的高度
        window.setWindowAnimations(R.style.QuestionTipDialogAnimation);
        window.setAttributes(attributes);
        listView = (ListView) view.findViewById(R.id.listView);
        ivClosed = (ImageView) view.findViewById(R.id.iv_closed);
        mBtnNotUsed = (Button) view.findViewById(R.id.btn_not_used);
        // Coupons set after this point are not passed on, because only this call hands mCoupons to
        // the adapter.
        mCouponAdapter.setData(mCoupons);
        listView.setAdapter(mCouponAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without a listener the choice is dropped, but the dialog still closes.
                if (mListener != null){
                    mListener.select(mCouponAdapter.getItem(position));
                }
                dismiss();
            }
        });
        mBtnNotUsed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null){
                    mListener.nonuse();
                }
                dismiss();
            }
        });
        ivClosed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Null until setOnCouponSelectListener is called; each handler that uses it checks it first.
     */
    private OnCouponSelectListener mListener;
    public void setData(List<Coupon> coupons){
        mCoupons = coupons;
    }
    public void setOnCouponSelectListener(OnCouponSelectListener listener) {
        this.mListener = listener;
    }

    /**
     * Implemented by the caller: select receives the tapped coupon, and nonuse signals a press of
     * the not-used button.
     */
    public interface OnCouponSelectListener{
        void select(Coupon coupon);
        void nonuse();
    }
}
