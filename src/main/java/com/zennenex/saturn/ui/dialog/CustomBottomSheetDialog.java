package com.zennenex.saturn.ui.dialog;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zennenex.saturn.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;

/**
 * Bottom sheet with a title, a description and up to two buttons. A button is hidden when its text
 * is null. Button clicks don't dismiss the sheet; the listener receives the dialog and decides.
 */
public class CustomBottomSheetDialog extends BottomSheetDialogFragment {

    private String title;
    private String desc;
    private String positiveButtonText;
    private String negativeButtonText;
    private boolean isCancellable;

    private TextView titleTextView;
    private TextView descTextView;
    private MaterialButton negativeButton;
    private MaterialButton positiveButton;
    OnDialogButtonClickListener onDialogButtonClickListener;

    public void setOnDialogButtonClickListener(OnDialogButtonClickListener onDialogButtonClickListener) {
        this.onDialogButtonClickListener = onDialogButtonClickListener;
    }


    /**
     * This overload stores no CANCELLABLE key, so onCreate falls back to true.
     */
    public static CustomBottomSheetDialog createDialog(String title,String desc,String positiveButtonText,String negativeButtonText){
        CustomBottomSheetDialog dialog = new CustomBottomSheetDialog();
        Bundle bundle = new Bundle();
        bundle.putString("TITLE",title);
        bundle.putString("DESC",desc);
        bundle.putString("POSITIVE",positiveButtonText);
        bundle.putString("NEGATIVE",negativeButtonText);
        dialog.setArguments(bundle);
        return dialog;
    }

    public static CustomBottomSheetDialog createDialog(String title,String desc,String positiveButtonText,String negativeButtonText,boolean cancellable){
        CustomBottomSheetDialog dialog = new CustomBottomSheetDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("CANCELLABLE",cancellable);
        dialog.setCancelable(cancellable);
        bundle.putString("TITLE",title);
        bundle.putString("DESC",desc);
        bundle.putString("POSITIVE",positiveButtonText);
        bundle.putString("NEGATIVE",negativeButtonText);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL,R.style.AppTheme_BottomSheetStyle);
        if (getArguments() != null){
            Bundle bundle = getArguments();
            title = bundle.getString("TITLE");
            desc = bundle.getString("DESC");
            positiveButtonText = bundle.getString("POSITIVE");
            negativeButtonText = bundle.getString("NEGATIVE");
            // When the key is absent, the default is true.
            isCancellable = bundle.getBoolean("CANCELLABLE",true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LayoutInflater inflater1 = LayoutInflater.from(getContext());
        View view = inflater1.inflate(R.layout.bottom_sheet_dialog_layout,container,false);
        initViews(view);
        return view;
    }

    private void initViews(View view){

        titleTextView = view.findViewById(R.id.bottom_sheet_title);
        descTextView = view.findViewById(R.id.bottom_sheet_desc);
        negativeButton = view.findViewById(R.id.bottom_sheet_button_negative);
        positiveButton = view.findViewById(R.id.bottom_sheet_button_positive);

        titleTextView.setText(title);
        descTextView.setText(desc);
        negativeButton.setText(negativeButtonText);
        positiveButton.setText(positiveButtonText);

        // Only null hides a button. An empty string still shows an empty button.
        if (negativeButtonText == null){
            negativeButton.setVisibility(View.GONE);
        }

        if (positiveButtonText == null){
            positiveButton.setVisibility(View.GONE);
        }

        // set up Listeners
        setUpListener();


    }

    private void setUpListener() {
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogButtonClickListener != null){
                    // The dialog itself is passed so the callback can dismiss it.
                    onDialogButtonClickListener.onNegativeClick(CustomBottomSheetDialog.this);
                }
            }
        });
        
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogButtonClickListener != null){
                    onDialogButtonClickListener.onPositiveClick(CustomBottomSheetDialog.this);
                }
            }
        });
        
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissed on every pause, so the sheet never comes back after the screen returns.
        dismiss();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commit();
        } catch (IllegalStateException ise) {
            Log.i("ERROR",ise.getLocalizedMessage());
            try {
                FragmentTransaction ft = manager.beginTransaction();
                ft.add(this, tag);
                ft.commitAllowingStateLoss();
            } catch (Exception e) { }
        }
    }

    public interface OnDialogButtonClickListener{
        void onNegativeClick(CustomBottomSheetDialog dialog);
        void onPositiveClick(CustomBottomSheetDialog dialog);
    }
}
