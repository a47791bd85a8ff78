/*
 * Feeds a RecyclerView from EmploymentViewModel rows and picks each row's layout from its type:
 * HEAD inflates a summary header, and any other type inflates an item row. The header text is
 * built at bind time from the current time and the logged-in user's current magazine name. Item
 * rows show the title and paper number and pass PDF taps to the listener. The listener must be set
 * before rows are bound, because binding attaches a click handler only when one is present.
 */
package net.drarorel.tCloud.feature.ui.employment;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.drarorel.network.api.response.entities.EmploymentEntity;
import net.drarorel.tCloud.R;
import net.drarorel.user.LoginUser;

public class EmploymentAdapter extends RecyclerView.Adapter {

  private List<EmploymentViewModel> viewModels;
  /**
   * HEAD is 1, so rows left at the default type 0 never match it.
   */
  public static final int HEAD = 0x001;
  private OnItemClickListener mListener;

  EmploymentAdapter(List<EmploymentViewModel> viewModels) {
    this.viewModels = viewModels;
  }

  /**
   * Replaces the whole list and tells the RecyclerView to rebind every row.
   */
  public void update(List<EmploymentViewModel> viewModels) {
    this.viewModels = viewModels;
    notifyDataSetChanged();
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    if (viewType == HEAD) {
      return new HeadViewHolder(inflater.inflate(R.layout.item_employment_head, parent, false));
    } else {
      return new ItemViewHolder(inflater.inflate(R.layout.item_employment, parent, false));
    }
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // Skips binding when the list is null or empty.
    if (viewModels != null && viewModels.size() > 0) {
      EmploymentViewModel viewModel = viewModels.get(position);
      if (getItemViewType(position) == HEAD) {
        HeadViewHolder viewHolder = (HeadViewHolder) holder;
        // A new formatter with the default locale is created on each bind, so the time shown is
        // when the header was last bound.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String date = format.format(new Date(System.currentTimeMillis()));
        StringBuilder builder = new StringBuilder();
        builder.append("截止到").append(date).append("在《").append(LoginUser.getInstance().currentMagazineName).append("》已经录用并开具录用证明");
        viewHolder.headTitle.setText(builder);
        String num = "共计" + viewModel.count + "篇";
        SpannableString spannableString =new SpannableString(num);
        // Colours only the count. For example, a count of "12" gives "共计12篇", and the span covers
        // indices 2 to 4, the two digits.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#3b95d7")), 2, viewModel.count.length() + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        viewHolder.headNum.setText(spannableString);
      } else {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        EmploymentEntity.BodyBean.ListBean bean = viewModel.listBean;
        itemHolder.itemTitle.setText(bean.title);
        itemHolder.itemPaperNum.setText(bean.papernum);
        if (mListener != null) {
          // The lambda captures this row's bean, so a recycled holder passes on the values of its
          // latest bind.
          itemHolder.pdf.setOnClickListener(v -> mListener.onReadPdf(bean.fileurl, bean.paperid));
        }
      }
    }
  }

  @Override
  public int getItemCount() {
    // Unlike onBindViewHolder, this requires a non-null list.
    return viewModels.size();
  }

  @Override
  public int getItemViewType(int position) {
    // The view type comes straight from the model's type field and is passed to onCreateViewHolder
    // to choose the layout.
    return viewModels.get(position).type;
  }

  static class HeadViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.head_title)
    TextView headTitle;
    @BindView(R.id.head_num)
    TextView headNum;

    HeadViewHolder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  static class ItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_title)
    TextView itemTitle;
    @BindView(R.id.item_paperNum)
    TextView itemPaperNum;
    @BindView(R.id.pdf)
    LinearLayout pdf;


    ItemViewHolder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  public interface OnItemClickListener {
    void onReadPdf(String fileUrl, String paperId);
  }

  public void setOnItemClickListener(OnItemClickListener mListener) {
    this.mListener = mListener;
  }
}
