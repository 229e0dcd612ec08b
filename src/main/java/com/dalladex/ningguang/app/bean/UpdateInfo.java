/*
 * Gives update-check responses a concrete type by fixing the envelope's payload to DataBean.
 * DataBean is a plain mutable holder of six string fields and one boolean flag, each with a bare
 * getter and setter. Nothing here checks, parses or compares any value.
 */
package com.dalladex.ningguang.app.bean;

public class UpdateInfo extends BaseBean<UpdateInfo.DataBean> {

    public static class DataBean {

        /**
         * Every string field stays null until set, and no version string is parsed or compared in
         * this class.
         */
        private String oldversion;
        private String versions;
        private String content;
        private String wgtUrl;
        private String ios_update;
        private String wgt_size;
        /**
         * As a primitive it reads false until something sets it, so a payload that never sets it
         * reports no update.
         */
        private boolean update;

        public String getOldversion() {
            return oldversion;
        }

        public void setOldversion(String oldversion) {
            this.oldversion = oldversion;
        }

        public String getVersions() {
            return versions;
        }

        public void setVersions(String versions) {
            this.versions = versions;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getWgtUrl() {
            return wgtUrl;
        }

        public void setWgtUrl(String wgtUrl) {
            this.wgtUrl = wgtUrl;
        }

        public String getIos_update() {
            return ios_update;
        }

        public void setIos_update(String ios_update) {
            this.ios_update = ios_update;
        }

        public String getWgt_size() {
            return wgt_size;
        }

        public void setWgt_size(String wgt_size) {
            this.wgt_size = wgt_size;
        }

        public boolean isUpdate() {
            return update;
        }

        public void setUpdate(boolean update) {
            this.update = update;
        }
    }
}
