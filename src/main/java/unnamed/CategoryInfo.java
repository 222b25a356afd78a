/*
 * Value object for one category, holding name, image and link URLs, description, id, create and
 * update times, a selected flag and a sort order, filled through its Builder. The private
 * constructor copies every builder field and the class has only getters, so an instance does not
 * change after build().
 */
package unnamed;

public class CategoryInfo {
    private String name;
    private String imageUrl;
    private String  description;
    private long categoryId;
    private String  url;
    private long createTime;
    private long updateTime;
    private boolean selected;
    private int        sortOrder;


    /**
     * Fields the builder never set keep Java defaults: null strings, zero numbers and false for
     * selected.
     */
    private CategoryInfo(Builder builder) {
        name = builder.name;
        imageUrl = builder.imageUrl;
        description = builder.description;
        categoryId = builder.categoryId;
        url = builder.url;
        createTime = builder.createTime;
        updateTime = builder.updateTime;
        selected = builder.selected;
        sortOrder = builder.sortOrder;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDescription() {
        return description;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public String getUrl() {
        return url;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public boolean isSelected() {
        return selected;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    /**
     * A Builder can be reused: build() copies its current values, so setting a new name and
     * building again leaves the first CategoryInfo unchanged.
     */
    public static final class Builder {
        private String name;
        private String imageUrl;
        private String  description;
        private long categoryId;
        private String  url;
        private long createTime;
        private long updateTime;
        private boolean selected;
        private int        sortOrder;

        public Builder() {
        }

        /**
         * Each setter returns this so calls chain, e.g. new
         * Builder().setName(n).setSortOrder(2).build().
         */
        public Builder setName(String val) {
            name = val;
            return this;
        }

        public Builder setImageUrl(String val) {
            imageUrl = val;
            return this;
        }

        public Builder setDescription(String val) {
            description = val;
            return this;
        }

        public Builder setCategoryId(long val) {
            categoryId = val;
            return this;
        }

        public Builder setUrl(String val) {
            url = val;
            return this;
        }

        public Builder setCreateTime(long val) {
            createTime = val;
            return this;
        }

        public Builder setUpdateTime(long val) {
            updateTime = val;
            return this;
        }

        public Builder setSelected(boolean val) {
            selected = val;
            return this;
        }

        public Builder setSortOrder(int val) {
            sortOrder = val;
            return this;
        }

        /**
         * Each call makes a new CategoryInfo; no value is checked, so a null name or a negative id
         * passes through as given.
         */
        public CategoryInfo build() {
            return new CategoryInfo(this);
        }
    }
}
