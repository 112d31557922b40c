/*
 * RecyclerView adapter for lessons, using the same item_row layout as the category list. Each row
 * gets the lesson name, its phrase count and a padded sequence number on a cycling color, and the
 * selected row gets the pressed color.
 */
package talvanex.com.conversation.ko.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import talvanex.com.conversation.ko.R;
import talvanex.com.conversation.ko.entities.Lesson;

public class AdapterLesson extends RecyclerView.Adapter<AdapterLesson.MyViewHolder> {

    private List<Lesson> lessonList;
    /**
     * Highlighted position, with -1 meaning none; being an int field, it starts at 0.
     */
    private int selectedIndex;
    private int selectedColor;
    private Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name, nConversation;
        public TextView number;

        public MyViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            nConversation = (TextView) view.findViewById(R.id.content);
            number = (TextView) view.findViewById(R.id.number);
        }
    }

    public AdapterLesson(Context context, List<Lesson> lessonList) {
        this.context = context;
        this.lessonList = lessonList;
        selectedColor = ContextCompat.getColor(context, R.color.colorPressed);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Lesson lesson = lessonList.get(position);
        holder.name.setText(lesson.name);
        // For an nConversation of 7 this shows "7 phrases in this lesson".
        holder.nConversation.setText(String.valueOf(lesson.nConversation) + " phrases in this lesson");
        String textNumber;
        // Display numbers start at 1 and get a leading zero below 10, so position 4 shows "05" and
        // position 9 shows "10".
        int n = position + 1;
        if (n >= 10)
            textNumber = String.valueOf(n);
        else
            textNumber = "0" + String.valueOf(n);
        holder.number.setText(textNumber);

        // n % 3 rotates three colors: n = 1 is pumpkin, 2 sunflower and 3 orange, and the cycle
        // repeats from 4.
        switch (n % 3) {
            case 0:
                holder.number.setBackgroundColor(ContextCompat.getColor(context, R.color.colorOrange));
                break;
            case 1:
                holder.number.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPumpkin));
                break;
            case 2:
                holder.number.setBackgroundColor(ContextCompat.getColor(context, R.color.colorSunflower));
                break;
        }
        // Both branches assign a background, since a recycled view would otherwise carry the
        // highlight of an earlier row.
        if (selectedIndex != -1 && position == selectedIndex) {
            holder.itemView.setBackgroundColor(selectedColor);
        }
        else
            holder.itemView.setBackgroundColor(Color.WHITE);
    }

    @Override
    public int getItemCount() {
        return lessonList.size();
    }

    /**
     * Records and logs the selection, then rebinds the whole list so the previous highlight is
     * cleared.
     */
    public void setSelectedIndex(int ind){
        selectedIndex = ind;
        Log.i("selectedIndex", "" + selectedIndex);
        notifyDataSetChanged();
    }

}
