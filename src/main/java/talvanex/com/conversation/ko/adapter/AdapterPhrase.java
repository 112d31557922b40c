/*
 * RecyclerView adapter for phrases. Each row shows the phrase text beside a one-letter badge taken
 * from its first character. The badge background is one of six drawables, chosen by that letter's
 * place in the alphabet, and the selected row gets the pressed color.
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
import talvanex.com.conversation.ko.entities.Phrase;

public class AdapterPhrase extends RecyclerView.Adapter<AdapterPhrase.MyViewHolder> {

    private List<Phrase> phraseList;
    private int selectedIndex;
    private int selectedColor;
    private Context context;

    /**
     * Number of badge drawables; it must match the cases handled in the processLabel switch.
     */
    private static int NColor = 6;
    /**
     * Letters A to Z in order; a label's index here is what picks its badge color.
     */
    private String[] alphabet = {"A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V",
            "W","X","Y","Z"};

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView number;

        public MyViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            number = (TextView) view.findViewById(R.id.number);
        }
    }

    public AdapterPhrase(Context context, List<Phrase> phraseList) {
        this.context = context;
        this.phraseList = phraseList;
        selectedColor = ContextCompat.getColor(context, R.color.colorPressed);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_row_second, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Phrase phrase = phraseList.get(position);
        // The background is set on both paths because recycled views keep whatever the last bound
        // row left.
        if (selectedIndex != -1 && position == selectedIndex) {
            holder.itemView.setBackgroundColor(selectedColor);
        }
        else {
            holder.itemView.setBackgroundColor(Color.WHITE);
        }
        holder.name.setText(phrase.content);
        processLabel(holder, phrase.content);
    }

    @Override
    public int getItemCount() {
        return phraseList.size();
    }

    /**
     * Builds the badge from the first character of the untrimmed text, uppercased. "hello" gives H
     * at index 7, and 7 % 6 = 1 picks blue. A character outside A to Z, such as a digit or a
     * leading space, matches nothing and keeps index 0, so it gets red.
     */
    private void processLabel(MyViewHolder holder, String name) {
        // Blank text returns before touching the badge, so its label and background stay as they
        // were.
        if (name.trim().length() == 0)
            return;
        String label = name.substring(0,1).toUpperCase();
        int colorIndex = 0;
        for (int i = 0; i < alphabet.length; i++) {
            if (alphabet[i].equals(label))
                colorIndex = i;
        }
        switch (colorIndex%NColor) {
            case 0:
                holder.number.setBackgroundResource(R.drawable.bg_color_red);
                break;
            case 1:
                holder.number.setBackgroundResource(R.drawable.bg_color_blue);
                break;
            case 2:
                holder.number.setBackgroundResource(R.drawable.bg_color_cyan);
                break;
            case 3:
                holder.number.setBackgroundResource(R.drawable.bg_color_orange);
                break;
            case 4:
                holder.number.setBackgroundResource(R.drawable.bg_color_purple);
                break;
            case 5:
                holder.number.setBackgroundResource(R.drawable.bg_color_green);
                break;
            // colorIndex is never negative, so colorIndex % NColor is always 0 to 5 and this
            // branch only backs up the six cases.
            default:
                holder.number.setBackgroundResource(R.drawable.bg_color_red);
                break;
        }
        holder.number.setText(label);
    }

    /**
     * Stores and logs the index, then rebinds every row so the highlight moves to the new
     * position.
     */
    public void setSelectedIndex(int ind) {
        selectedIndex = ind;
        Log.i("selectedIndex", "" + selectedIndex);
        notifyDataSetChanged();
    }
}
