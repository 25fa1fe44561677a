/*
 * Lists work experience entries with company name and joining date, and opens
 * AddWorkExperienceActivity with the tapped entry. The data arrives as an array through
 * initiateDataSet, which replaces the whole list.
 */
package com.zennenex.saturn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenex.saturn.R;
import com.zennenex.saturn.model.WorkExperience;
import com.zennenex.saturn.ui.activity.AddWorkExperienceActivity;

import java.util.ArrayList;
import java.util.Arrays;

public class WorkExperienceAdapter extends RecyclerView.Adapter<WorkExperienceAdapter.ViewHolder> {
    /**
     * Captured in onCreateViewHolder; the click handler uses the item view's own context instead.
     */
    Context context;
    /**
     * Starts empty so getItemCount returns 0 until initiateDataSet is called.
     */
    ArrayList<WorkExperience> workExperiences = new ArrayList<>();

    public WorkExperienceAdapter() {
    }
    public void initiateDataSet(WorkExperience[] workExperiences){
        // Copying into a new ArrayList means later writes to the caller's array do not reach the
        // adapter.
        this.workExperiences = new ArrayList<>(Arrays.asList(workExperiences));
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context=parent.getContext();
        return new ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_work_experience,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Declared final so the click listener opens the entry bound here, not whatever sits at
        // this position when it is tapped.
        final WorkExperience workExperience = workExperiences.get(position);
        holder.companyNameTextView.setText(workExperience.getCompanyName());
        holder.joiningDateTextView.setText(workExperience.getDateOfJoining());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddWorkExperienceActivity.openActivity(holder.itemView.getContext(),workExperience);
            }
        });
    }

    @Override
    public int getItemCount() {
        return workExperiences.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView companyNameTextView;
        TextView joiningDateTextView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            companyNameTextView=itemView.findViewById(R.id.tv1);
            joiningDateTextView=itemView.findViewById(R.id.tv2);
        }
    }
}
