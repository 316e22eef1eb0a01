/* Stand-in for VerticalTabLayout (q.rorbin.verticaltablayout), written from the app's calls (CategoryTabAdapter). */
package q.rorbin.verticaltablayout.widget;

/** A tab of VerticalTabLayout, and the title, badge and icon a TabAdapter describes it with. */
public interface ITabView {

    class TabTitle {
        final String content;
        final int colorSelected;
        final int colorNormal;
        final int textSize;

        TabTitle(Builder builder) {
            content = builder.content;
            colorSelected = builder.colorSelected;
            colorNormal = builder.colorNormal;
            textSize = builder.textSize;
        }

        public static class Builder {
            private String content = "";
            private int colorSelected = 0xFFFF4081;
            private int colorNormal = 0xFF757575;
            private int textSize = 16;

            public Builder setContent(String content) {
                this.content = content;
                return this;
            }

            public Builder setTextColor(int colorSelected, int colorNormal) {
                this.colorSelected = colorSelected;
                this.colorNormal = colorNormal;
                return this;
            }

            /** In sp. */
            public Builder setTextSize(int sizeSp) {
                this.textSize = sizeSp;
                return this;
            }

            public TabTitle build() {
                return new TabTitle(this);
            }
        }
    }

    /** The app shows no badges (its adapter returns null). */
    class TabBadge {
    }

    /** The app shows no icons (its adapter returns null). */
    class TabIcon {
    }
}
