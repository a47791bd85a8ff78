package net.drarorel.tCloud.view.widget.picture;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What ImagePagerActivity shows: the pictures (paths or urls), the first one, and whether to
 * show the "n/total" page number.
 */
public class PictureConfig implements Serializable {
    ArrayList<String> list = new ArrayList<>();
    int position;
    boolean isShowNumber = true;

    public static class Builder {
        private final PictureConfig config = new PictureConfig();

        public Builder setListData(ArrayList<String> list) {
            config.list = list == null ? new ArrayList<>() : list;
            return this;
        }

        public Builder setIsShowNumber(boolean isShowNumber) {
            config.isShowNumber = isShowNumber;
            return this;
        }

        public PictureConfig build() {
            return config;
        }
    }
}
