/*
 * Section indexer for lists sorted by initial letter. It uses 27 sections, A to Z plus "#". A
 * row's section is the first character of SortUtil.getLetter applied to the subclass's
 * getSortString. This class declares its own datas field, which hides the base class field. The
 * base getItemCount counts the base list, but the letter lookups read this one, so both lists must
 * line up.
 */
package net.drarorel.tCloud.view.adapter;

import android.widget.SectionIndexer;

import java.util.List;

import net.drarorel.network.api.response.entities.ContactEntity;
import net.drarorel.tCloud.assistant.util.SortUtil;
import net.drarorel.tCloud.view.adapter.viewholder.ContactViewHolder;

public abstract class BaseSortByLetterAdapter<T> extends BaseRecycleViewAdapter<ContactEntity, ContactViewHolder> implements SectionIndexer {
    /**
     * Section indexes run from 0 to 26, with "#" at 26.
     */
    protected String[] sections = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
            "W", "X", "Y", "Z", "#"};
    protected List<T> datas;

    public BaseSortByLetterAdapter(List<T> datas) {
        this.datas = datas;
    }

    @Override
    public String[] getSections() {
        return sections;
    }

    /**
     * 当前分类表的首字母的position
     * 根据第一个字母position获取此分类的所有item position
     */
    @Override
    public int getPositionForSection(int sectionIndex) {

        // A sectionIndex outside 0 to 26 throws ArrayIndexOutOfBoundsException.
        String s = sections[sectionIndex];
        for (int i = 0; i < this.getItemCount(); i++) {
            String letter = String.valueOf(SortUtil.getLetter(getSortString(datas.get(i))).charAt(0));
            if (letter.equalsIgnoreCase(s)) {
                return i;
            } else {
                // For section 0 ("A"), the first row returns 0 whether or not it matches. Any
                // other section returns the first matching index, or -1 when nothing matches. For
                // example, with rows B, C, C, section 2 ("C") gives 1 and section 25 ("Z") gives
                // -1.
                if (sectionIndex == 0) {
                    return 0;
                } else {
                    continue;
                }
            }
        }
        return -1;
    }

    /**
     * 当前字母对应的position，所在分组类的首字母索引
     */
    @Override
    public int getSectionForPosition(int position) {
        //进入每个分类的第一条数据时获取第一个字母进行判断
        String letter = String.valueOf(SortUtil.getLetter(getSortString(datas.get(position))).charAt(0));
        // A letter that matches no section returns 0, the "A" section, not the "#" one.
        for (int i = 0; i < sections.length; i++) {
            if (sections[i].equalsIgnoreCase(letter)) {
                return i;
            }
        }
        return 0;
    }

    public int getSectionIndex(String letter){
        int position = 0;
        // The letter is matched ignoring case, for example "c" gives 2. An unknown letter gives 0,
        // and a null letter throws NullPointerException.
        for (int i = 0; i < sections.length; i++) {
            if (letter.equalsIgnoreCase(sections[i])) {
                position = i;
            }
        }

        return position;
    }

    protected abstract String getSortString(T t);

}
