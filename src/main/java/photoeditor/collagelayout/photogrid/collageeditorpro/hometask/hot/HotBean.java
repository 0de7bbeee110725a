/*
 * Mirrors the server's hot-list JSON: public fields and getters are named after the JSON keys, so
 * renaming one stops that key from being read. A response holds a status and a list of DataBean
 * groups. Each group has per-language titles, an icon, an action type and its MaterialBean
 * entries.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.hometask.hot;

import java.util.List;

/**
 * The home waterfall as the server sends it (read with fastjson): a status (1 = OK) and the hot
 * groups, each with its materials.
 */
public class HotBean {
    public int status;
    public List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public String icon;
        /**
         * Sort numbers arrive as strings; they must be parsed to int before Rankable ordering can
         * use them.
         */
        public String sort_num;
        public String title_zh_cn;
        public String title_zh_tw;
        public String title_en;
        public String action_type;
        public List<MaterialBean> material;

        public String getIcon() {
            return icon;
        }

        public String getSort_num() {
            return sort_num;
        }

        public String getTitle_zh_cn() {
            return title_zh_cn;
        }

        public String getTitle_zh_tw() {
            return title_zh_tw;
        }

        public String getTitle_en() {
            return title_en;
        }

        public String getAction_type() {
            return action_type;
        }

        public List<MaterialBean> getMaterial() {
            return material;
        }

        public static class MaterialBean {
            public String name;
            public String sort_num;
            public String type;
            public String uniqid;
            public String small_img;
            /**
             * Version bounds are dotted strings, the form HomeItem.checkAvailability compares. If
             * they are passed there, null or empty leaves that side of the range open.
             */
            public String min_version;
            public String max_version;

            public String getName() {
                return name;
            }

            public String getSort_num() {
                return sort_num;
            }

            public String getType() {
                return type;
            }

            public String getUniqid() {
                return uniqid;
            }

            public String getSmall_img() {
                return small_img;
            }

            public String getMin_version() {
                return min_version;
            }

            public String getMax_version() {
                return max_version;
            }
        }
    }
}
