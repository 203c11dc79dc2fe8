/*
 * Forwards a tap on one share channel to the sheet's share helper, passing a
 * ShareChannelSelectedCallback built around the same sheet so the helper can report back to that
 * sheet.
 */
package media.idn.core.presentation.widget.bottomsheet.share;

import android.view.View;

import media.idn.core.util.IDNShareHelper;

public final class ShareChannelClickListener implements View.OnClickListener {
    public final IDNShareBottomSheet sheet;
    public final IDNShareHelper.Channel channel;

    public ShareChannelClickListener(IDNShareBottomSheet sheet, IDNShareHelper.Channel channel) {
        this.sheet = sheet;
        this.channel = channel;
    }

    @Override
    public final void onClick(View view) {
        sheet.getShareHelper().share(channel, new ShareChannelSelectedCallback(sheet));
    }
}
