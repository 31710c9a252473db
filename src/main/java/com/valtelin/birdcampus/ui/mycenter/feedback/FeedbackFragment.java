/*
 * Builds a feedback form with a content box, a spinner for the contact method, a contact box and a
 * confirm button. The confirm button starts disabled and is enabled while the content box holds
 * text. The spinner position sets the contact box's keyboard type and raises the soft keyboard
 * when it changes. The input method manager is fetched in onCreate, before the views exist, and
 * the keyboard helpers share it.
 */
package com.valtelin.birdcampus.ui.mycenter.feedback;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.valtelin.birdcampus.BaseFragment;
import com.valtelin.birdcampus.R;

public class FeedbackFragment extends BaseFragment {

    private Toolbar toolbar;
    private EditText mEditTextContent;
    private Spinner mSpinner;
    private EditText mEditTextContact;
    private Button mButtonConfirm;
    /**
     * Index of the spinner entry last applied to the contact box. It starts at 0 to match the
     * phone input type set in onViewCreated.
     */
    private int mSelectContactMethod = 0;
    private InputMethodManager mImManage;

    public static FeedbackFragment newInstance() {
        return new FeedbackFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImManage = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_feedback, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar = view.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        mEditTextContent = view.findViewById(R.id.et_content);
        mSpinner = view.findViewById(R.id.spinner);
        mEditTextContact = view.findViewById(R.id.et_contact);
        mButtonConfirm = view.findViewById(R.id.btn_confirm);
        // Position 0 pairs with the phone input type set on the next line, in step with
        // mSelectContactMethod's starting value.
        mSpinner.setSelection(0);
        mEditTextContact.setInputType(InputType.TYPE_CLASS_PHONE);
        // With empty content the button stays disabled until the first keystroke. For example,
        // typing "a" enables it and deleting it disables it again.
        mButtonConfirm.setEnabled(false);
        mEditTextContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The field's text already reflects the change when onTextChanged runs, so this
                // checks the new content.
                if (TextUtils.isEmpty(mEditTextContent.getText())) {
                    mButtonConfirm.setEnabled(false);
                } else {
                    mButtonConfirm.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view,
                                       int i, long l) {
                //切换
                if (mSelectContactMethod != i) {
                    mSelectContactMethod = i;
                    // Positions 0 to 3 map to phone, plain text, digits and email input types. For
                    // example, picking 3 gives the email keyboard. Any other position is recorded
                    // but keeps the current type.
                    switch (i) {
                        case 0:
                            mEditTextContact.setInputType(InputType.TYPE_CLASS_PHONE);
                            break;
                        case 1:
                            mEditTextContact.setInputType(InputType.TYPE_CLASS_TEXT);
                            break;
                        case 2:
                            mEditTextContact.setInputType(InputType.TYPE_CLASS_NUMBER);
                            break;
                        case 3:
                            mEditTextContact.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                            break;
                        default:
                            break;
                    }
                    // The keyboard is raised after the input type is set, so it opens for the new
                    // type.
                    showSoftInput(mEditTextContact);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void hideSoftInput(View view) {
        mImManage.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void showSoftInput(View view) {
        // SHOW_FORCED asks for the keyboard even when the contact box is not focused, and it stays
        // up until hidden explicitly.
        mImManage.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }
}
