/*
 * Nests the recommendation payload: Recommend holds RoomBean groups, and each group has a name and
 * a list of ListBean entries. ListBean has getters but no setters or constructor, so its values
 * can only come from something that fills private fields directly, such as a reflective JSON
 * parser.
 */
package com.drarorel.android.live.bean;

import java.util.List;

/**
 * 推荐：按分组（RoomBean）列出的直播
 */
public class Recommend {
    private List<RoomBean> room;

    public List<RoomBean> getRoom() {
        return room;
    }

    public void setRoom(List<RoomBean> room) {
        this.room = room;
    }

    public static class RoomBean {
        private String name;
        private List<ListBean> list;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * 直播列表中的一项。status: 0 预约, 1 直播, 2 回看
         */
        public static class ListBean {
            private String id;
            private String uid;
            private String title;
            private String nick;
            private String thumb;
            private String views;
            /**
             * An int, unlike the String status of LiveInfo; RecommendAdapter.openRoom branches on
             * it.
             */
            private int status;

            public String getId() {
                return id;
            }

            public String getUid() {
                // Falls back to id when uid is null, the same rule as LiveInfo.getUid.
                return uid != null ? uid : id;
            }

            public String getTitle() {
                return title;
            }

            public String getNick() {
                return nick;
            }

            public String getThumb() {
                return thumb;
            }

            public String getViews() {
                return views;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
