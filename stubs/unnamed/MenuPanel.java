/*
 * Plain stand-in for the ad SDK that the game calls, which can't be had here. It serves no ads:
 * its top and bottom banners are plain boxes, an ad click or refresh is only counted and printed,
 * no interstitial or exit ad is shown, and removing the ads is a purchase that answers unpaid. The
 * game's three families of names (...Ad..., Top/Bottom, Bar/Banner) all reach the one state here.
 */
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;

public final class MenuPanel
{
    private static MIDlet midlet;
    private static Displayable nextScreen;
    private static boolean adsOn = true;
    private static int screenWidth = 360;
    private static int topY;
    private static int bottomY;
    private static int topWidth = 220;
    private static int topHeight = 40;
    private static int bottomWidth = 220;
    private static int bottomHeight = 40;
    private static boolean topPressed;
    private static boolean bottomPressed;
    private static boolean bannerFocused;
    private static int textColor = 0xFFFFFF;
    private static int backColor = 0x808080;
    private static int barColor = 0x000000;
    private static int clicks;
    private static int refreshes;

    public MenuPanel(MIDlet midlet, Displayable menu)
    {
        MenuPanel.midlet = midlet;
        nextScreen = menu;
    }

    public static void configure(int width, int height, int top, int bottom)
    {
        setScreenSize(width, height);
        topY = top;
        bottomY = bottom;
    }

    public static void layout(int width, int height, int top, int bottom) { configure(width, height, top, bottom); }
    public static void setLayout(int width, int height, int top, int bottom) { configure(width, height, top, bottom); }

    public static void setScreenSize(int width, int height)
    {
        screenWidth = width;
    }

    public static void setPreviewTextColor(int color) { textColor = color; }
    public static void setPreviewBackColor(int color) { backColor = color; }
    public static void setBarColor(int color) { barColor = color; }

    public static boolean isActive() { return adsOn; }
    public static boolean isEnabled() { return adsOn; }
    public static boolean isAdsEnabled() { return adsOn; }
    public static boolean hasTopAd() { return adsOn; }
    public static boolean hasTop() { return adsOn; }
    public static boolean isTopVisible() { return adsOn; }
    public static boolean hasBottomAd() { return adsOn; }
    public static boolean hasBottom() { return adsOn; }
    public static boolean isBottomVisible() { return adsOn; }

    public static int getTopAdWidth() { return topWidth; }
    public static int getTopWidth() { return topWidth; }
    public static int getTopBarWidth() { return topWidth; }
    public static int getTopAdHeight() { return topHeight; }
    public static int getTopHeight() { return topHeight; }
    public static int getTopBarHeight() { return topHeight; }
    public static int getBottomAdWidth() { return bottomWidth; }
    public static int getBottomWidth() { return bottomWidth; }
    public static int getBottomBarWidth() { return bottomWidth; }
    public static int getBottomAdHeight() { return bottomHeight; }
    public static int getBottomHeight() { return bottomHeight; }
    public static int getBottomBarHeight() { return bottomHeight; }

    public static void setTopAdSize(int width, int height) { setTopSize(width, height); }
    public static void setTopBarSize(int width, int height) { setTopSize(width, height); }
    public static void setBottomAdSize(int width, int height) { setBottomSize(width, height); }
    public static void setBottomBarSize(int width, int height) { setBottomSize(width, height); }

    public static void setTopSize(int width, int height)
    {
        topWidth = width;
        topHeight = height;
    }

    public static void setBottomSize(int width, int height)
    {
        bottomWidth = width;
        bottomHeight = height;
    }

    public static void setTopAdPressed(boolean pressed) { topPressed = pressed; }
    public static void setTopPressed(boolean pressed) { topPressed = pressed; }
    public static void setBannerPressed(boolean pressed) { topPressed = pressed; }
    public static void setBannerFocused(boolean focused) { bannerFocused = focused; }
    public static void setBottomAdPressed(boolean pressed) { bottomPressed = pressed; }
    public static void setBottomPressed(boolean pressed) { bottomPressed = pressed; }
    public static boolean isTopAdPressed() { return topPressed; }
    public static boolean isTopPressed() { return topPressed; }
    public static boolean isBottomAdPressed() { return bottomPressed; }
    public static boolean isBottomPressed() { return bottomPressed; }

    public static void drawTopAd(Graphics g) { drawTop(g); }
    public static void paintBanner(Graphics g) { drawTop(g); }
    public static void drawBottomAd(Graphics g) { drawBottom(g); }

    public static void drawTop(Graphics g)
    {
        drawBox(g, topY, topWidth, topHeight, topPressed || bannerFocused);
    }

    public static void drawBottom(Graphics g)
    {
        drawBox(g, bottomY, bottomWidth, bottomHeight, bottomPressed);
    }

    // A banner is a box centred across the screen, outlined in the text colour while pressed.
    private static void drawBox(Graphics g, int y, int width, int height, boolean pressed)
    {
        int x = (screenWidth - width) / 2;
        g.setColor(backColor);
        g.fillRect(x, y, width, height);
        g.setColor(pressed ? textColor : barColor);
        g.drawRect(x, y, width - 1, height - 1);
        g.setColor(textColor);
        g.drawString("Ad", screenWidth / 2, y + 2, Graphics.TOP | Graphics.HCENTER);
    }

    public static void paintOverlay(Graphics g)
    {
        // no interstitial overlay is ever shown here, so there is nothing to paint
    }

    public static boolean isOverlayShown() { return false; }

    public static void openTopAd() { click("top"); }
    public static void openTop() { click("top"); }
    public static void clickTop() { click("top"); }
    public static void clickBanner() { click("top"); }
    public static void openBottomAd() { click("bottom"); }
    public static void openBottom() { click("bottom"); }
    public static void clickBottom() { click("bottom"); }

    private static void click(String banner)
    {
        clicks++;
        System.out.println("Ad click " + clicks + " on the " + banner + " banner: no advertiser to reach here");
    }

    public static void openFreeApps()
    {
        System.out.println("Free apps: the catalogue can't be reached here");
    }

    /**
     * A purchase; the stand-in always answers unpaid, so the ads stay on.
     */
    public static void removeAds()
    {
        System.out.println("Remove ads: not paid, ads stay on");
    }

    // With no interstitial to show first, the next screen shows at once.
    public static void showBefore(Displayable next) { show(next); }
    public static void showInterstitialThen(Displayable next) { show(next); }

    private static void show(Displayable next)
    {
        nextScreen = next;
        Display.getDisplay(midlet).setCurrent(next);
    }

    public static void showInterstitial(Displayable current)
    {
        System.out.println("No interstitial to show");
    }

    public static Displayable getNextScreen() { return nextScreen; }

    public static Displayable getExitAd()
    {
        return null; // no exit ad is served here
    }

    /**
     * With no exit ad to show, the MIDlet ends at once, the way the phone ends it: destroyApp first.
     */
    public static void showExitAd(Displayable ad)
    {
        try
        {
            MIDletBridge.getMIDletAccess(midlet).destroyApp(true);
        }
        catch (Exception e)
        {
            System.out.println("Exit: " + e);
        }
    }

    public static void start()
    {
        System.out.println("Ads started");
    }

    public static void release()
    {
        System.out.println("Ads released");
    }

    public static int getRefreshInterval() { return 30; }
    public static boolean isBackgroundRefreshOn() { return false; }

    /**
     * Counts a refresh; there are no new ads to fetch.
     */
    public static void refreshAds(boolean background)
    {
        refreshes++;
        System.out.println("Ads refreshed " + refreshes + (background ? " in the background" : ""));
    }
}
