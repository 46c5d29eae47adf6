/*
 * Shows a searchable grid of sign icons, either registered items or emoji, and hands the clicked
 * icon to a callback before returning to the parent screen. init sizes the grid from the screen
 * dimensions and adds the tab buttons (only when items are allowed), the search box and a cancel
 * button. Typing updates query and calls refilter, which rebuilds filtered from the current tab's
 * source and clamps scrollRow. Rendering, clicking and scrolling all use the same shared state:
 * filtered, scrollRow, columns and rows. indexAt maps a mouse position to an index in filtered.
 * refilter needs columns and rows from init, because maxScroll divides by columns.
 */
package dev.jalvirel.client.screen;

import dev.jalvirel.client.JalvirelClient;
import dev.jalvirel.client.render.EmojiText;
import dev.jalvirel.sign.EmojiRegistry;
import dev.jalvirel.sign.SignIcon;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Searchable icon picker laid out as a grid of items or emoji. Renders the
 * entries itself and reports the clicked icon to {@code onPick}.
 */
public class IconPickerScreen extends Screen {

    /**
     * Side length of one grid cell in pixels. Icons are drawn with a 2px inset, so a 16px item
     * sits centred in a 20px cell.
     */
    private static final int CELL = 20;
    private static final int MAX_COLUMNS = 18;

    /** One pickable icon with its search text and tooltip name. */
    private record Entry(SignIcon icon, ItemStack stack, EmojiRegistry.Emoji emoji,
                         String search, Component name) {}

    /**
     * Item entries are shared by every picker instance. The field is null until the first call to
     * items() fills it.
     */
    private static List<Entry> itemEntries;

    private final Screen parent;
    private final boolean allowItems;
    private final Consumer<SignIcon> onPick;
    /**
     * This is the current tab. It starts on items when items are allowed. When they are not, it
     * stays false, so only emoji are ever listed.
     */
    private boolean showItems;

    /**
     * The query survives rebuildWidgets because init puts it back into the new search box. A tab
     * switch or resize therefore keeps the typed search.
     */
    private String query = "";
    private List<Entry> filtered = List.of();
    /**
     * Index of the first visible grid row. refilter and mouseScrolled keep it within
     * 0..maxScroll().
     */
    private int scrollRow;
    private int gridX;
    private int gridY;
    private int columns;
    private int rows;

    public IconPickerScreen(Screen parent, boolean allowItems, Consumer<SignIcon> onPick) {
        super(Component.translatable("screen.jalvirel.picker.title"));
        this.parent = parent;
        this.allowItems = allowItems;
        this.onPick = onPick;
        this.showItems = allowItems;
    }

    /** Every registered item except air, searchable by display name and id — built once and cached. */
    private static List<Entry> items() {
        if (itemEntries == null) {
            List<Entry> built = new ArrayList<>();
            for (Item item : BuiltInRegistries.ITEM) {
                if (item == Items.AIR) continue;
                ItemStack stack = new ItemStack(item);
                Component name = stack.getHoverName();
                // The search text joins the display name and the registry key. It is lowercased
                // with Locale.ROOT so matching does not depend on the user's locale.
                String search = (name.getString() + " " + BuiltInRegistries.ITEM.getKey(item))
                        .toLowerCase(Locale.ROOT);
                built.add(new Entry(SignIcon.item(item), stack, null, search, name));
            }
            // Stored as an immutable list. refilter may hand this same list to filtered when the
            // query is empty.
            itemEntries = List.copyOf(built);
        }
        return itemEntries;
    }

    /**
     * Unlike items, this list is rebuilt on every call, so each refilter reads the registry again.
     * Search covers id, name and category. The tooltip shows the name followed by the :id: form.
     */
    private static List<Entry> emoji() {
        List<Entry> built = new ArrayList<>();
        for (EmojiRegistry.Emoji emoji : EmojiRegistry.all()) {
            String search = (emoji.id() + " " + emoji.name() + " " + emoji.category())
                    .toLowerCase(Locale.ROOT);
            built.add(new Entry(SignIcon.emoji(emoji.id()), ItemStack.EMPTY, emoji, search,
                    Component.literal(emoji.name() + "  :" + emoji.id() + ":")));
        }
        return built;
    }

    @Override
    protected void init() {
        // Example: width 400 gives (400-40)/20 = 18 columns and gridX = (400-360)/2 = 20. Width
        // 100 gives 3, which is raised to 6 columns, so the grid can be wider than the 40px margin
        // allows.
        columns = Mth.clamp((this.width - 40) / CELL, 6, MAX_COLUMNS);
        int gridWidth = columns * CELL;
        gridX = (this.width - gridWidth) / 2;

        int top = 32;
        // The button for the active tab is disabled. Clicking the other one calls setTab, which
        // rebuilds the widgets so these states are set again.
        if (allowItems) {
            Button items = addRenderableWidget(Button.builder(
                    Component.translatable("screen.jalvirel.picker.items"),
                    button -> setTab(true)).bounds(gridX, top, 80, 20).build());
            items.active = !showItems;
            Button emojiTab = addRenderableWidget(Button.builder(
                    Component.translatable("screen.jalvirel.picker.emoji"),
                    button -> setTab(false)).bounds(gridX + 82, top, 80, 20).build());
            emojiTab.active = showItems;
        }

        // The emoji tab ends at gridX+162, so the search box starts 4px later and stretches to the
        // grid's right edge. Example: gridX 20 and gridWidth 360 give searchX 186 and a width of
        // 194.
        int searchX = allowItems ? gridX + 86 + 80 : gridX;
        EditBox search = new EditBox(this.font, searchX, top, gridX + gridWidth - searchX, 20,
                Component.translatable("screen.jalvirel.picker.search"));
        search.setHint(Component.translatable("screen.jalvirel.picker.search"));
        // The value is set before the responder is attached, so restoring it does not trigger a
        // refilter. The explicit refilter at the end of init covers that.
        search.setValue(query);
        search.setResponder(text -> {
            query = text;
            refilter();
        });
        addRenderableWidget(search);
        setInitialFocus(search);

        gridY = top + 26;
        // Leaves 32px below the grid for the cancel button, with at least one row. Example: height
        // 240 and gridY 58 give (240-58-32)/20 = 7 rows.
        rows = Math.max(1, (this.height - gridY - 32) / CELL);

        addRenderableWidget(Button.builder(Component.translatable("gui.cancel"), button -> onClose())
                .bounds(this.width / 2 - 50, gridY + rows * CELL + 6, 100, 20).build());

        // Runs last because maxScroll depends on the columns and rows computed above.
        refilter();
    }

    private void setTab(boolean items) {
        showItems = items;
        // Scrolling restarts at the top. rebuildWidgets reruns init, which refilters against the
        // new tab's source.
        scrollRow = 0;
        rebuildWidgets();
    }

    private void refilter() {
        String needle = query.trim().toLowerCase(Locale.ROOT);
        List<Entry> source = showItems ? items() : emoji();
        // Plain substring match on the trimmed, lowercased query. An empty query shows the whole
        // source list.
        filtered = needle.isEmpty() ? source
                : source.stream().filter(e -> e.search().contains(needle)).toList();
        scrollRow = Mth.clamp(scrollRow, 0, maxScroll());
    }

    private int maxScroll() {
        // Ceiling division. Example: 37 entries in 18 columns need 3 rows, and with 7 visible rows
        // maxScroll is 0.
        int totalRows = (filtered.size() + columns - 1) / columns;
        return Math.max(0, totalRows - rows);
    }

    /**
     * Returns -1 outside the grid and for empty cells past the last entry. Example: gridX 20,
     * gridY 58, mouse (65,100) and scrollRow 1 give col 2, row 2, index (1+2)*18+2 = 56.
     */
    private int indexAt(double mouseX, double mouseY) {
        if (mouseX < gridX || mouseY < gridY) return -1;
        int col = (int) ((mouseX - gridX) / CELL);
        int row = (int) ((mouseY - gridY) / CELL);
        if (col >= columns || row >= rows) return -1;
        int index = (scrollRow + row) * columns + col;
        return index < filtered.size() ? index : -1;
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // Widgets get the click first, so clicks on the tabs, search box or cancel button never
        // select a grid cell.
        if (super.mouseClicked(event, doubleClick)) return true;
        double mouseX = event.x();
        double mouseY = event.y();
        int index = indexAt(mouseX, mouseY);
        if (index >= 0) {
            onPick.accept(filtered.get(index).icon());
            onClose();
            return true;
        }
        return false;
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        // Each wheel event moves exactly one row whatever its magnitude. A positive scrollY lowers
        // scrollRow, moving toward the top.
        scrollRow = Mth.clamp(scrollRow - (int) Math.signum(scrollY), 0, maxScroll());
        return true;
    }

    @Override
    public void onClose() {
        // Closing goes back to the parent through JalvirelClient.setScreen rather than clearing
        // the screen.
        if (minecraft != null) {
            JalvirelClient.setScreen(parent);
        }
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        graphics.centeredText(font, title, width / 2, 14, 0xFFFFFFFF);

        // Draws a translucent backdrop extending 2px beyond the grid on every side.
        graphics.fill(gridX - 2, gridY - 2, gridX + columns * CELL + 2, gridY + rows * CELL + 2,
                0x80000000);
        int hovered = indexAt(mouseX, mouseY);
        // Only the visible slice is drawn. start skips the scrolled-off rows, and end is capped at
        // the list size for a partly filled last page.
        int start = scrollRow * columns;
        int end = Math.min(filtered.size(), start + rows * columns);
        for (int i = start; i < end; i++) {
            int slot = i - start;
            int x = gridX + (slot % columns) * CELL;
            int y = gridY + (slot / columns) * CELL;
            Entry entry = filtered.get(i);
            if (i == hovered) graphics.fill(x, y, x + CELL, y + CELL, 0x60FFFFFF);
            if (entry.emoji() != null) {
                // Emoji are drawn as text at double size. The pose is pushed and popped so that
                // scale does not carry over to later cells.
                GuiPose pose = new GuiPose(graphics);
                pose.push();
                pose.translate(x + 2, y + 2);
                pose.scale(2f, 2f);
                graphics.text(font, EmojiText.emoji(entry.emoji()), 0, 0, 0xFFFFFFFF, false);
                pose.pop();
            } else {
                graphics.item(entry.stack(), x + 2, y + 2);
            }
        }

        if (hovered >= 0) {
            graphics.setTooltipForNextFrame(font, filtered.get(hovered).name(), mouseX, mouseY);
        }
        // Shown when the search matches nothing in the current tab.
        if (filtered.isEmpty()) {
            graphics.centeredText(font, Component.translatable("screen.jalvirel.picker.empty"),
                    width / 2, gridY + CELL, 0xFFA0A0A0);
        }
    }
}
