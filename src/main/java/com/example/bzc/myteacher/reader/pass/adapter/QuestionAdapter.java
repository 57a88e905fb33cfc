/*
 * Shows quiz questions in a ViewPager, one page per question, each with two answer options.
 * instantiateItem inflates a page, fills in the title, options and progress, colors the options
 * from each option's checked flag, and wires the radio group and feedback link. Choosing an option
 * writes the checked flags back into the shared QuestionVo list and reports the question and
 * option index to the OnOpetateListener. That listener must be set before any choice or feedback
 * tap.
 */
package com.example.bzc.myteacher.reader.pass.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.model.QuestionVo;

import java.util.List;

public class QuestionAdapter extends PagerAdapter {

    /**
     * Held by reference, so checked flags set here are visible to whoever supplied the list and
     * survive pages being destroyed and recreated.
     */
    private List<QuestionVo> questions;

    private Context mContext;

    private OnOpetateListener listener;

    /**
     * The raw List is stored as List<QuestionVo>, so its elements must be QuestionVo.
     */
    public QuestionAdapter(Context mContext,List questions){
        this.mContext = mContext;
        this.questions = questions;
    }


    public void setListener(OnOpetateListener listener){
        this.listener = listener;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View custom = View.inflate(mContext,R.layout.item_pass_detail,null);
        TextView titleTv = custom.findViewById(R.id.problem_title_tv);
        RadioGroup radioGroup = custom.findViewById(R.id.pass_radio_group);
        RadioButton action1 = custom.findViewById(R.id.answer_radio1);
        RadioButton action2 = custom.findViewById(R.id.answer_radio2);
        TextView progressTv = custom.findViewById(R.id.pass_process_tv);
        TextView feedBackTv = custom.findViewById(R.id.feedback_tv);

        // Questions are numbered from 1, e.g. position 0 shows as 1: before the question text.
        titleTv.setText((position+1)+":"+questions.get(position).getQuestion());
        // Only options 0 and 1 are read, so every question needs at least two options.
        action1.setText(questions.get(position).getOptions().get(0).getOption());
        action2.setText(questions.get(position).getOptions().get(1).getOption());
        // Restores an earlier choice when a page is recreated: the checked option gets the
        // selected color and the other the unselected one; if neither is checked, both keep the
        // layout's colors.
        if (questions.get(position).getOptions().get(0).getChecked()){
            action1.setTextColor(Color.parseColor("#A5B796"));
            action2.setTextColor(Color.parseColor("#636D5A"));
        }
        if (questions.get(position).getOptions().get(1).getChecked()){
            action2.setTextColor(Color.parseColor("#A5B796"));
            action1.setTextColor(Color.parseColor("#636D5A"));
        }
        // Progress is position plus one over 15, e.g. the third page shows 3/15.
        progressTv.setText((position+1)+"/15");
        //选择答案
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switches on the group's currently checked id; an id matching neither button does
                // nothing.
                switch (group.getCheckedRadioButtonId()){
                    case R.id.answer_radio1:
                        action1.setTextColor(Color.parseColor("#A5B796"));
                        action2.setTextColor(Color.parseColor("#636D5A"));
                        // The two flags are set as opposites so the restore step above sees at
                        // most one checked option.
                        questions.get(position).getOptions().get(0).setChecked(true);
                        questions.get(position).getOptions().get(1).setChecked(false);
                        listener.selectOption(position,0);
                        break;
                    case R.id.answer_radio2:
                        action2.setTextColor(Color.parseColor("#A5B796"));
                        action1.setTextColor(Color.parseColor("#636D5A"));
                        questions.get(position).getOptions().get(0).setChecked(false);
                        questions.get(position).getOptions().get(1).setChecked(true);
                        listener.selectOption(position,1);
                        break;
                }
            }
        });

        //点击反馈
        feedBackTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.feedBack();
            }
        });
        // The page is added to the container here and returned as its own key, which
        // isViewFromObject then matches by identity.
        container.addView(custom);
        return custom;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View)object);
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view==(object);
    }

    public interface OnOpetateListener{
        void selectOption(int questionPos,int optionPos);
        void feedBack();
    }
}
