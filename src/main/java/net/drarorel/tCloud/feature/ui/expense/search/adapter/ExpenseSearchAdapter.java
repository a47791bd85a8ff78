/*
 * Adapter for expense search results that picks a row layout and view holder from each
 * SearchDataViewModel's type. getItemViewType reads the type set when the activity built the
 * model. onCreateViewHolder maps types 1 to 5 to the Step holders and 6 to 9 to the AuthorStep
 * holders, each with its own item layout.
 */
package net.drarorel.tCloud.feature.ui.expense.search.adapter;

import android.view.ViewGroup;

import java.util.List;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.feature.base.BaseAdapter;
import net.drarorel.tCloud.feature.base.BaseViewHolder;
import net.drarorel.tCloud.feature.ui.expense.search.SearchDataViewModel;
import net.drarorel.tCloud.feature.ui.expense.search.viewholder.AuthorStep1ViewHolder;
import net.drarorel.tCloud.feature.ui.expense.search.viewholder.AuthorStep2ViewHolder;
import net.drarorel.tCloud.feature.ui.expense.search.viewholder.AuthorStep3ViewHolder;
import net.drarorel.tCloud.feature.ui.expense.search.viewholder.AuthorStep4ViewHolder;
import net.drarorel.tCloud.feature.ui.expense.search.viewholder.Step1ViewHolder;
import net.drarorel.tCloud.feature.ui.expense.search.viewholder.Step2ViewHolder;
import net.drarorel.tCloud.feature.ui.expense.search.viewholder.Step3ViewHolder;
import net.drarorel.tCloud.feature.ui.expense.search.viewholder.Step4ViewHolder;
import net.drarorel.tCloud.feature.ui.expense.search.viewholder.Step5ViewHolder;

public class ExpenseSearchAdapter extends BaseAdapter<SearchDataViewModel, BaseViewHolder<SearchDataViewModel>> {
    public ExpenseSearchAdapter(List<SearchDataViewModel> dataList) {
        super(dataList);
    }

    @Override
    public BaseViewHolder<SearchDataViewModel> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types match the numbers addModel assigns: 1 to 5 for fee property "1" or "2" at steps
        // "0" to "4", and 6 to 9 for property "3" at steps "0" to "3". Example: type 8 builds
        // AuthorStep3ViewHolder.
        switch (viewType){
            case 1:
                return new Step1ViewHolder(parent, R.layout.item_expense_search_step1);
            case 2:
                return new Step2ViewHolder(parent,R.layout.item_expense_search_step2);
            case 3:
                return new Step3ViewHolder(parent,R.layout.item_expense_search_step3);
            case 4:
                return new Step4ViewHolder(parent,R.layout.item_expense_search_step4);
            case 5:
                return new Step5ViewHolder(parent,R.layout.item_expense_search_step5);
            case 6:
                return new AuthorStep1ViewHolder(parent,R.layout.item_expense_search_author_step1);
            case 7:
                return new AuthorStep2ViewHolder(parent,R.layout.item_expense_search_author_step2);
            case 8:
                return new AuthorStep3ViewHolder(parent,R.layout.item_expense_search_author_step3);
            case 9:
                return new AuthorStep4ViewHolder(parent,R.layout.item_expense_search_author_step4);
            // addModel only creates types 1 to 9, so this branch is not reached for rows built
            // there.
            default:
                return null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Reads the type stored in the model at that position, so a row's layout is fixed when its
        // model is built.
        return mDataList.get(position).type;
    }
}
