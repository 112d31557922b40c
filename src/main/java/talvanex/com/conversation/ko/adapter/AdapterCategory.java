/*
 * RecyclerView adapter for categories. Each row shows a two-digit sequence number on one of three
 * cycling colors, the category name and a phrase-and-word count line, and the selected row gets
 * the pressed color.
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
import talvanex.com.conversation.ko.entities.Category;

public class AdapterCategory extends RecyclerView.Adapter<AdapterCategory.MyViewHolder> {

    private List<Category> categoryList;
    /**
     * Index of the highlighted row, -1 for none; as an int field it is 0 until setSelectedIndex
     * runs.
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

    public AdapterCategory(Context context, List<Category> categoryList) {
        this.context = context;
        this.categoryList = categoryList;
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
        Category category = categoryList.get(position);
        String textNumber;
        // Numbers are 1-based and padded to two digits: position 0 gives n = 1 and "01", and
        // position 11 gives "12". From 100 up the text grows to three digits.
        int n = position + 1;
        if (n >= 10)
            textNumber = String.valueOf(n);
        else
            textNumber = "0" + String.valueOf(n);
        holder.number.setText(textNumber);

        // The badge color cycles with n: 1 is pumpkin, 2 sunflower, 3 orange, then 4 is pumpkin
        // again, and so on.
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
        // Set in both branches because recycled row views keep the background from their previous
        // binding.
        if (selectedIndex != -1 && position == selectedIndex) {
            holder.itemView.setBackgroundColor(selectedColor);
        }
        else
            holder.itemView.setBackgroundColor(Color.WHITE);
        holder.name.setText(category.name);
        // For counts of 3 and 5 this reads "3 Phrases And 5 Words".
        holder.nConversation.setText(category.countPhrases + " Phrases And " + category.countWords + " Words");
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    /**
     * Logs the new index and rebinds all rows, so only the newly selected one keeps the pressed
     * color.
     */
    public void setSelectedIndex(int ind) {
        selectedIndex = ind;
        Log.i("selectedIndex", "" + selectedIndex);
        notifyDataSetChanged();
    }
}
