/*
 * Edits a placed signboard on the client. The constructor copies the sign's content into mutable
 * fields, and each widget callback overwrites one of those fields. content() rebuilds a sanitized
 * SignContent from them, both for the live preview drawn every frame and for the update sent to
 * the server when the screen closes. The Cancel button and tick() set cancelled first, so
 * onClose() skips the send. The background colour swatches are not widgets: init() records where
 * their row starts, extractRenderState draws them and mouseClicked hit-tests them with the same
 * per-index spacing.
 */
package dev.jalvirel.client.screen;

import dev.jalvirel.client.ClientPlatform;
import dev.jalvirel.client.JalvirelClient;
import dev.jalvirel.entity.SignboardEntity;
import dev.jalvirel.network.ModNetworking;
import dev.jalvirel.sign.Align;
import dev.jalvirel.sign.BackgroundStyle;
import dev.jalvirel.sign.EmojiRegistry;
import dev.jalvirel.sign.Layout;
import dev.jalvirel.sign.SignContent;
import dev.jalvirel.sign.SignIcon;
import dev.jalvirel.sign.TextLine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.ItemStack;

/** Edit screen for a placed signboard. */
public class SignboardEditScreen extends Screen {

    /**
     * Vertical step between control rows; the swatch row uses ROW - 4 because swatches are only
     * SWATCH pixels high.
     */
    private static final int ROW = 22;
    private static final int PREVIEW_SIZE = 120;
    private static final int SWATCH = 12;

    /**
     * Working copy of the sign's content. Widgets change only these fields; nothing is written to
     * the entity itself.
     */
    private final SignboardEntity sign;
    private Layout layout;
    private SignIcon icon;
    private final TextLine[] lines = new TextLine[SignContent.MAX_LINES];
    private Align align;
    private BackgroundStyle background;
    private int backgroundColor;
    private boolean glow;

    /**
     * Read by onClose(): when true, the edited content is discarded instead of sent.
     */
    private boolean cancelled;
    /**
     * Set by init() and read during rendering and click handling, so the layout and the hit tests
     * agree.
     */
    private int previewX, previewY;
    private int swatchX, swatchY;

    public SignboardEditScreen(SignboardEntity sign) {
        super(Component.translatable("screen.jalvirel.edit.title"));
        this.sign = sign;
        SignContent content = sign.getContent();
        this.layout = content.layout();
        this.icon = content.icon();
        // Fills every slot up to MAX_LINES, so later code can index lines without null checks.
        for (int i = 0; i < lines.length; i++) {
            lines[i] = content.line(i);
        }
        this.align = content.align();
        this.background = content.background();
        this.backgroundColor = content.backgroundColor();
        this.glow = content.glow();
    }

    public boolean isPauseScreen() {
        return false;
    }

    public SignContent content() {
        // Copies the array into a new list so the returned SignContent is not backed by the array
        // the widgets keep mutating.
        List<TextLine> list = new ArrayList<>(Arrays.asList(lines));
        return new SignContent(layout, icon, list, align, background, backgroundColor, glow).sanitize();
    }

    /**
     * Lays out a 400-pixel block centred horizontally: the preview on the left, controls starting
     * 10 pixels to its right. With a screen height of 240, (240 - 210) / 2 = 15, which is raised
     * to ROW (22) so the title drawn 14 pixels above the preview stays on screen.
     */
    protected void init() {
        int totalWidth = 400;
        int left = (width - totalWidth) / 2;
        int top = Math.max(ROW, (height - 210) / 2);

        this.previewX = left;
        this.previewY = top;

        int x = left + PREVIEW_SIZE + 10;
        int y = top;
        addRenderableWidget(CycleButtons.of(value -> Component.translatable("jalvirel.layout."
                        + value.getSerializedName()), layout)
                .withValues(Layout.values())
                .create(x, y, 150, 20, Component.translatable("screen.jalvirel.layout"),
                        (button, value) -> layout = value));
        // The label is computed once from the current icon; the picker callback only updates the
        // field.
        Button iconButton = Button.builder(iconLabel(),
                        button -> openIconPicker(true, picked -> icon = picked))
                .bounds(x + 154, y, 94, 20)
                .build();
        addRenderableWidget(iconButton);
        // Rebuilds all widgets so the icon button label is recomputed from the cleared icon.
        Button clearIcon = Button.builder(Component.literal("✕"), button -> {
            icon = SignIcon.NONE;
            rebuildWidgets();
        }).bounds(x + 250, y, 20, 20).build();
        clearIcon.setTooltip(Tooltip.create(Component.translatable("screen.jalvirel.icon.clear")));
        addRenderableWidget(clearIcon);
        y += ROW;

        addRenderableWidget(CycleButtons.of(value -> Component.translatable("jalvirel.background."
                        + value.getSerializedName()), background)
                .withValues(BackgroundStyle.values())
                .create(x, y, 150, 20, Component.translatable("screen.jalvirel.background"),
                        (button, value) -> background = value));
        addRenderableWidget(CycleButton.onOffBuilder(glow)
                .create(x + 154, y, 116, 20, Component.translatable("screen.jalvirel.glow"),
                        (button, value) -> glow = value));
        y += ROW;

        // Background colour swatches are custom-drawn and click-handled; reserve their row here.
        this.swatchX = x;
        this.swatchY = y;
        // Advances by 18 rather than 22, since the 12-pixel swatches need less space than a
        // 20-pixel button.
        y += ROW - 4;

        for (int i = 0; i < lines.length; i++) {
            addLineRow(i, x, y);
            y += ROW;
        }

        addRenderableWidget(CycleButtons.of(value -> Component.translatable("jalvirel.align."
                        + value.getSerializedName()), align)
                .withValues(Align.values())
                .create(x, y, 150, 20, Component.translatable("screen.jalvirel.align"),
                        (button, value) -> align = value));

        // Buttons go below whichever ends lower, the last control row or the preview. With top 22
        // and y at 200, max(226, 150) = 226.
        int bottom = Math.max(y + ROW + 4, top + PREVIEW_SIZE + 8);
        addRenderableWidget(Button.builder(Component.translatable("gui.done"), button -> onClose())
                .bounds(width / 2 - 102, bottom, 100, 20).build());
        addRenderableWidget(Button.builder(Component.translatable("gui.cancel"), button -> {
                    // Set before onClose() so the close path sees it and sends nothing.
                    cancelled = true;
                    onClose();
                })
                .bounds(width / 2 + 2, bottom, 100, 20).build());
    }

    /**
     * Builds one editing row for line index. Each callback captures index and replaces
     * lines[index] with a new TextLine from a with* method, so the row's widgets never share state
     * with other rows.
     */
    private void addLineRow(int index, int x, int y) {
        EditBox box = new EditBox(font, x, y, 170, 20, Component.translatable("screen.jalvirel.line", index + 1));
        box.setMaxLength(TextLine.MAX_LENGTH);
        box.setValue(lines[index].text());
        box.setHint(Component.translatable(index == 0 ? "screen.jalvirel.line.hint_first" : "screen.jalvirel.line.hint"));
        box.setResponder(text -> lines[index] = lines[index].withText(text));
        addRenderableWidget(box);

        Button emoji = Button.builder(Component.literal("☺"),
                        button -> openIconPicker(false, picked -> {
                            // Appends the emoji as :id:. If the result would exceed MAX_LENGTH,
                            // the pick is silently dropped.
                            String text = lines[index].text() + ":" + picked.id() + ":";
                            if (text.length() <= TextLine.MAX_LENGTH) {
                                lines[index] = lines[index].withText(text);
                            }
                        }))
                .bounds(x + 172, y, 20, 20)
                .build();
        emoji.setTooltip(Tooltip.create(Component.translatable("screen.jalvirel.line.emoji")));
        addRenderableWidget(emoji);

        Button color = Button.builder(colorLabel(lines[index].color()), button -> {
                    // Shift reverses or alters the palette step via Palette.next. The label is
                    // refreshed here because this button is not rebuilt.
                    lines[index] = lines[index].withColor(Palette.next(lines[index].color(), shiftDown()));
                    button.setMessage(colorLabel(lines[index].color()));
                })
                .bounds(x + 194, y, 20, 20)
                .build();
        color.setTooltip(Tooltip.create(Component.translatable("screen.jalvirel.line.color")));
        addRenderableWidget(color);

        // Cycles through the three TextLine size constants and shows only a translated label for
        // the value.
        CycleButton<Integer> size = CycleButtons.of(value -> Component.translatable("jalvirel.size." + value),
                        lines[index].size())
                .withValues(TextLine.SMALL, TextLine.MEDIUM, TextLine.LARGE)
                .displayOnlyValue()
                .create(x + 216, y, 30, 20, Component.translatable("screen.jalvirel.line.size"),
                        (button, value) -> lines[index] = lines[index].withSize(value));
        size.setTooltip(Tooltip.create(Component.translatable("screen.jalvirel.line.size")));
        addRenderableWidget(size);

        // Shows a bold "B" when on and a plain "B" when off.
        CycleButton<Boolean> bold = CycleButtons.bool(
                        Component.literal("B").withStyle(style -> style.withBold(true)),
                        Component.literal("B"),
                        lines[index].bold())
                .displayOnlyValue()
                .create(x + 248, y, 22, 20, Component.translatable("screen.jalvirel.line.bold"),
                        (button, value) -> lines[index] = lines[index].withBold(value));
        bold.setTooltip(Tooltip.create(Component.translatable("screen.jalvirel.line.bold")));
        addRenderableWidget(bold);
    }

    private boolean shiftDown() {
        // False when no client instance is available.
        return minecraft != null && minecraft.hasShiftDown();
    }

    private Component colorLabel(int color) {
        return Component.literal("■").withColor(color);
    }

    private Component iconLabel() {
        MutableComponent label = Component.translatable("screen.jalvirel.icon");
        // Item and emoji icons that no longer resolve fall back to the generic icon label.
        return switch (icon.kind()) {
            case NONE -> label;
            case ITEM -> icon.resolveItem()
                    .map(item -> new ItemStack(item).getHoverName())
                    .orElse(label);
            case EMOJI -> EmojiRegistry.get(icon.id())
                    .map(emoji -> Component.literal(emoji.name()))
                    .orElse(label);
        };
    }

    private void openIconPicker(boolean allowItems, Consumer<SignIcon> onPick) {
        if (minecraft != null) {
            // Passes this screen as the picker's parent. allowItems is true for the sign icon and
            // false for emoji insertion into a line.
            JalvirelClient.setScreen(new IconPickerScreen(this, allowItems, onPick));
        }
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // Widgets get the click first; only unclaimed clicks reach the swatch hit test.
        if (super.mouseClicked(event, doubleClick)) {
            return true;
        }
        double mouseX = event.x(), mouseY = event.y();
        for (int i = 0; i < Palette.COLORS.length; i++) {
            // Swatches sit 15 pixels apart. With swatchX = 100, swatch 2 covers x from 130 up to,
            // but not including, 142.
            int sx = swatchX + i * (SWATCH + 3);
            if (mouseX >= sx && mouseX < sx + SWATCH && mouseY >= swatchY && mouseY < swatchY + SWATCH) {
                backgroundColor = Palette.COLORS[i];
                return true;
            }
        }
        return false;
    }

    @Override
    public void tick() {
        super.tick();
        // The sign vanished or moved out of reach: close without saving.
        if (sign.isRemoved() || minecraft == null || minecraft.player == null
                || !minecraft.player.isWithinEntityInteractionRange(sign, 4.0)) {
            cancelled = true;
            onClose();
        }
    }

    @Override
    public void onClose() {
        if (!cancelled) {
            // Identifies the sign by its entity id and sends the sanitized content rebuilt from
            // the fields.
            ClientPlatform.sendToServer(new ModNetworking.UpdateSignPayload(sign.getId(), content()));
        }
        super.onClose();
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        graphics.centeredText(font, title, width / 2, previewY - 14, 0xFFFFFFFF);

        // Rebuilds the content every frame, so the preview shows edits that have not been sent
        // yet.
        SignPreview.draw(graphics, font, content(), sign.getSignSize(), previewX, previewY, PREVIEW_SIZE);
        graphics.text(font, Component.translatable("screen.jalvirel.emoji_hint"),
                previewX, previewY + PREVIEW_SIZE + 4, 0xFFA0A0A0, false);

        for (int i = 0; i < Palette.COLORS.length; i++) {
            int sx = swatchX + i * (SWATCH + 3);
            int color = Palette.COLORS[i];
            // Exact comparison: a background colour that is not in the palette gets no outline.
            if (color == backgroundColor) {
                graphics.outline(sx - 2, swatchY - 2, SWATCH + 4, SWATCH + 4, 0xFFFFFFFF);
            }
            // Forces full alpha so palette entries stored without an alpha byte still draw opaque.
            graphics.fill(sx, swatchY, sx + SWATCH, swatchY + SWATCH, 0xFF000000 | color);
        }
    }
}
