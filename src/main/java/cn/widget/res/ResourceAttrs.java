package cn.widget.res;

public class ResourceAttrs {
    public static class Styleables {
        public static final int[] ImageTextButton = com.analoglook.lightpink.filter2.R.styleable.ImageTextButton;
    }
}
