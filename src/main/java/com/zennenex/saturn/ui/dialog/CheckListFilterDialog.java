/*
 * Full-screen filter dialog that builds one checkable chip per section name passed in, restores
 * the earlier section and answer-status choices from a CheckListFilterOption, and reports the
 * user's choice through OnApplyChecListFilterListener. The section list and the option arrive
 * through the arguments bundle read in onCreate, so createDialog must be used before the view is
 * built. initView creates the chips and attaches listeners before setDataIntoViews re-checks the
 * saved choices. Restoring therefore fires the same listeners that fill selectedSections and
 * filterByAnswered. Apply writes both values back into the same option object and hands it to the
 * listener, while the clear menu item calls onClear instead.
 */
package com.zennenex.saturn.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.zennenex.saturn.R;
import com.zennenex.saturn.helper.CheckListFilterOption;
import com.zennenex.saturn.listener.OnApplyChecListFilterListener;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class CheckListFilterDialog extends DialogFragment {
    /**
     * Argument keys shared by createDialog and onCreate; both values travel as Serializable.
     */
    public static final String EXTRA_CHECKLIST_SECTIONS = "EXTRA_CHECKLIST_SECTIONS";
    public static final String EXTRA_CHECKLIST_FILTER_OPTION = "EXTRA_CHECKLIST_FILTER_OPTION";

    /**
     * Section names that are currently checked, kept in the order they were first checked; only
     * onCheckedChangeListener fills it.
     */
    private Set<String> selectedSections;
    private ArrayList<String> sectionsArray;
    private CheckListFilterOption checkListFilterOption;

    private MaterialToolbar materialToolbar;
    private CheckBox majorCheckbox,minorCheckbox,criticalCheckbox;
    private ChipGroup sectionChipGroup;
    private ChipGroup answerStatusChipGroup;
    private MaterialButton applyFilterBtn;
    private OnApplyChecListFilterListener onApplyChecListFilterListener;
    /**
     * Three states for the answer filter: null means no filter, true means the chip labelled
     * "Answered" is checked, and false means any other chip in the answer-status group is checked.
     */
    private Boolean filterByAnswered;

    /**
     * Shared by every section chip. The chip's visible text is the key, so two sections with the
     * same name collapse into one set entry, and unchecking either one removes it.
     */
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            String selectedName = buttonView.getText().toString();
            Log.i("SELECTED",selectedName);

            if (isChecked){
                selectedSections.add(selectedName);
            }else {
                selectedSections.remove(selectedName);
            }
        }
    };
    public void setOnApplyChecListFilterListener(OnApplyChecListFilterListener onApplyChecListFilterListener) {
        this.onApplyChecListFilterListener = onApplyChecListFilterListener;
    }

    /**
     * Packs the inputs into arguments so the fragment system can recreate the dialog with them.
     */
    public static CheckListFilterDialog createDialog(ArrayList<String> sectionsArray, CheckListFilterOption checkListFilterOption){
        CheckListFilterDialog dialog = new CheckListFilterDialog();
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_CHECKLIST_SECTIONS,sectionsArray);
        args.putSerializable(EXTRA_CHECKLIST_FILTER_OPTION,checkListFilterOption);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL,R.style.AppTheme_FullScreenDialog);
        // Created before the arguments are read, so the chip listener always has a set to write
        // into, even when the bundle is missing.
        selectedSections = new LinkedHashSet<>();
        Bundle bundle = getArguments();
        if (bundle != null){
            // Unchecked casts; the values must be the ArrayList and CheckListFilterOption that
            // createDialog stored.
            sectionsArray =  (ArrayList<String>) bundle.getSerializable(EXTRA_CHECKLIST_SECTIONS);
            checkListFilterOption = (CheckListFilterOption) bundle.getSerializable(EXTRA_CHECKLIST_FILTER_OPTION);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();

        if (dialog != null) {
            // Applied in onStart, after the dialog has been created, to stretch its window to full
            // screen and use the fade animation.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setWindowAnimations(R.style.AppTheme_DialogFadeAnimation);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflater passed in is not used; the layout is inflated from the context and is not
        // attached to the container.
        LayoutInflater inflater1 = LayoutInflater.from(getContext());
        View view = inflater1.inflate(R.layout.dialog_checklist_filter_layout,null,false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        materialToolbar = view.findViewById(R.id.toolbar_dialog);
        materialToolbar.inflateMenu(R.menu.option_menu_filter);
        materialToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Clearing skips the apply path entirely: the selections are not written back, the
                // listener only gets onClear, and the dialog closes. Returning false leaves the
                // menu click unconsumed.
                if (item.getItemId() == R.id.action_clear){
                    if (onApplyChecListFilterListener != null){
                        onApplyChecListFilterListener.onClear();
                    }
                    dismiss();
                }
                return false;
            }
        });

        materialToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        applyFilterBtn = view.findViewById(R.id.btn_dialog_apply);
        sectionChipGroup = view.findViewById(R.id.chipGroup_filter_section);
        // Section chips must exist before setDataIntoViews, which looks them up by their text to
        // re-check saved sections.
        createSectionChip(sectionsArray);
        answerStatusChipGroup = view.findViewById(R.id.chipGroup_filter_answer_status);


        // Listeners go in before setDataIntoViews, so re-checking the saved answer-status chip
        // sets filterByAnswered the same way a user tap would.
        setUpListener();
        setDataIntoViews();
    }

    private void createSectionChip(ArrayList<String> sections) {
        for (String sciName : sections){
            LayoutInflater inflater = LayoutInflater.from(getContext());
            Chip chip = (Chip) inflater.inflate(R.layout.chip_layout,null,false);
            // Each chip gets a fresh Choice-style drawable, which gives it the checkable look; the
            // inflated chip_layout supplies the rest.
            ChipDrawable drawable = ChipDrawable.createFromAttributes(getContext(),null,0,
                    R.style.Widget_MaterialComponents_Chip_Choice);

            chip.setChipDrawable(drawable);
            chip.setLayoutParams(new ChipGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            chip.setText(sciName);
            chip.setCheckable(true);
            // The shared listener is attached before the chip is added, so any later check, by the
            // user or by setDataIntoViews, updates selectedSections.
            chip.setOnCheckedChangeListener(onCheckedChangeListener);

            sectionChipGroup.addView(chip);
        }

    }

    private void setUpListener() {
        answerStatusChipGroup.setOnCheckedChangeListener(new ChipGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(ChipGroup chipGroup, int checkedId) {
                if (checkedId == -1){ // if selection is removed the checkedId become -1
                    filterByAnswered = null;
                    return;
                }

                // The checked id comes from the group, so this resolves to one of its chips, and
                // its text decides the boolean: "Answered" gives true and "Pending" gives false.
                Chip selectedChip = chipGroup.findViewById(checkedId);
                String chipText = selectedChip.getText().toString();
                filterByAnswered = chipText.equals("Answered");
            }
        });

        applyFilterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the button does nothing and the dialog stays open. With one,
                // the dialog is dismissed first. The caller's own option object then gets a copy
                // of selectedSections (in check order) and the answer filter, and is passed back.
                if (onApplyChecListFilterListener != null){
                    dismiss();
                    checkListFilterOption.setSections(new ArrayList<>(selectedSections));
                    checkListFilterOption.setFilterByAnswered(filterByAnswered);
                    onApplyChecListFilterListener.onApply(checkListFilterOption);
                }
            }
        });
    }

    /**
     * Scans the children and compares each one's text with the name after lowercasing both, so
     * "answered" matches a chip reading "Answered". It returns the first match's view id, or -1
     * when nothing matches; every child is cast to Chip.
     */
    private int getCheckChipIdByName(ChipGroup parent,String chipTextName){

        for (int i=0;parent.getChildCount()>i;i++){
            Chip chip = (Chip) parent.getChildAt(i);
            if (chip.getText().toString().toLowerCase().equals(chipTextName.toLowerCase())){
                return parent.getChildAt(i).getId();
            }
        }
        return -1;
    }

    private void setDataIntoViews() {
        // For each saved section name, finds the chip with that text. A name with no chip gives id
        // -1, which findViewById resolves to null, so that name is skipped and never enters
        // selectedSections.
        for (int c = 0;checkListFilterOption.getSections().size() > c;c++){
            Chip chip = sectionChipGroup.findViewById(getCheckChipIdByName(sectionChipGroup,checkListFilterOption.getSections().get(c)));
            if (chip != null) chip.setChecked(true);
        }

        // A null isAnswered leaves every answer-status chip unchecked and filterByAnswered stays
        // null; true looks for the "Answered" chip and false for "Pending".
        if (checkListFilterOption.isAnswered() != null){
            Chip chip = answerStatusChipGroup.findViewById(getCheckChipIdByName(answerStatusChipGroup,checkListFilterOption.isAnswered() ? "Answered" : "Pending"));
            chip.setChecked(true);
        }

    }
}
