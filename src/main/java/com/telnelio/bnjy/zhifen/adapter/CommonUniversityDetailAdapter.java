/*
 * Renders a table of enrolment statistics with eight rows, one measure per row, and four value
 * columns filled from the first four entries of datas. setDatas stores the list and redraws.
 * getView picks the measure from the row position and fills each column from the entry with the
 * same index.
 */
package com.telnelio.bnjy.zhifen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.bean.GetSpecialityEnrolmentInfoBean;

import java.util.List;

public class CommonUniversityDetailAdapter extends BaseAdapter {
    private Context context;
    private List<GetSpecialityEnrolmentInfoBean.DataBean> datas;

    public CommonUniversityDetailAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<GetSpecialityEnrolmentInfoBean.DataBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        // A null list gives no rows; any list that has been set, even an empty one, gives exactly
        // eight rows, one for each measure handled in getView.
        return datas == null ? 0 : 8;
    }

    @Override
    public Object getItem(int i) {
        // Looks up datas by row position, while getView treats entries as columns, so the returned
        // entry does not correspond to the row's measure.
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and convertView is ignored, so no state carries over
        // between calls; with a null parent, the layout_ attributes on the item's root are not
        // applied.
        View contentView = LayoutInflater.from(context).inflate(R.layout.item_common_university_detail, null);
        TextView title = contentView.findViewById(R.id.title);
        TextView content_tv1 = contentView.findViewById(R.id.content_tv1);
        TextView content_tv2 = contentView.findViewById(R.id.content_tv2);
        TextView content_tv3 = contentView.findViewById(R.id.content_tv3);
        TextView content_tv4 = contentView.findViewById(R.id.content_tv4);
        // Row 0 shows years ("年份"); rows 1 to 7 follow the same pattern with plan count, minimum
        // admission score, minimum ranking, minimum line difference, average line difference,
        // average score and average ranking.
        if (position == 0) {
            title.setText("年份");
            // Entry i fills column i+1, and entries after the fourth are read but shown nowhere;
            // with three entries, content_tv1 to content_tv3 are filled and content_tv4 keeps the
            // text from the layout.
            for (int i = 0; i < datas.size(); i++) {
                String years = datas.get(i).getYears();
                // Removes the year character 年 so only the number part shows; a null value is
                // passed through unchanged, and a TextView shows null as empty text.
                if (years != null && years.contains("年")) {
                    years = years.replace("年", "");
                }
                if (i == 0) {
                    content_tv1.setText(years);
                } else if (1 == i) {
                    content_tv2.setText(years);
                } else if (2 == i) {
                    content_tv3.setText(years);
                } else if (3 == i) {
                    content_tv4.setText(years);
                }
            }
        } else if (1 == position) {
            title.setText("计划数");
            for (int i = 0; i < datas.size(); i++) {
                // Values are shown exactly as the bean returns them, with no formatting or
                // trimming.
                String planNum = datas.get(i).getPlanNum();
                if (i == 0) {
                    content_tv1.setText(planNum);
                } else if (1 == i) {
                    content_tv2.setText(planNum);
                } else if (2 == i) {
                    content_tv3.setText(planNum);
                } else if (3 == i) {
                    content_tv4.setText(planNum);
                }
            }
        } else if (2 == position) {
            title.setText("最低提档分");
            for (int i = 0; i < datas.size(); i++) {
                String minScore = datas.get(i).getMinScore();
                if (i == 0) {
                    content_tv1.setText(minScore);
                } else if (1 == i) {
                    content_tv2.setText(minScore);
                } else if (2 == i) {
                    content_tv3.setText(minScore);
                } else if (3 == i) {
                    content_tv4.setText(minScore);
                }
            }
        } else if (3 == position) {
            title.setText("最低排名");
            for (int i = 0; i < datas.size(); i++) {
                String minRanking = datas.get(i).getMinRanking();
                if (i == 0) {
                    content_tv1.setText(minRanking);
                } else if (1 == i) {
                    content_tv2.setText(minRanking);
                } else if (2 == i) {
                    content_tv3.setText(minRanking);
                } else if (3 == i) {
                    content_tv4.setText(minRanking);
                }
            }
        } else if (4 == position) {
            title.setText("最低线差");
            for (int i = 0; i < datas.size(); i++) {
                String minDifference = datas.get(i).getMinDifference();
                if (i == 0) {
                    content_tv1.setText(minDifference);
                } else if (1 == i) {
                    content_tv2.setText(minDifference);
                } else if (2 == i) {
                    content_tv3.setText(minDifference);
                } else if (3 == i) {
                    content_tv4.setText(minDifference);
                }
            }
        } else if (5 == position) {
            title.setText("平均线差");
            for (int i = 0; i < datas.size(); i++) {
                String averageDifference = datas.get(i).getAverageDifference();
                if (i == 0) {
                    content_tv1.setText(averageDifference);
                } else if (1 == i) {
                    content_tv2.setText(averageDifference);
                } else if (2 == i) {
                    content_tv3.setText(averageDifference);
                } else if (3 == i) {
                    content_tv4.setText(averageDifference);
                }
            }
        } else if (6 == position) {
            title.setText("平均分");
            for (int i = 0; i < datas.size(); i++) {
                String averageScore = datas.get(i).getAverageScore();
                if (i == 0) {
                    content_tv1.setText(averageScore);
                } else if (1 == i) {
                    content_tv2.setText(averageScore);
                } else if (2 == i) {
                    content_tv3.setText(averageScore);
                } else if (3 == i) {
                    content_tv4.setText(averageScore);
                }
            }
        } else if (7 == position) {
            title.setText("平均排名");
            for (int i = 0; i < datas.size(); i++) {
                String averageRanking = datas.get(i).getAverageRanking();
                if (i == 0) {
                    content_tv1.setText(averageRanking);
                } else if (1 == i) {
                    content_tv2.setText(averageRanking);
                } else if (2 == i) {
                    content_tv3.setText(averageRanking);
                } else if (3 == i) {
                    content_tv4.setText(averageRanking);
                }
            }
        }
        // Positions past 7 would match no branch and keep the layout's default text; since
        // getCount returns at most 8, every position reaching here is handled.
        return contentView;
    }

    public class ViewHolder {

    }
}
