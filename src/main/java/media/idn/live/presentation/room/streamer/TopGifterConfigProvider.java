/*
 * Values computed for the streamer view model, chosen by variant. Variant 0 reports whether the
 * current account may use camera effects. Any other variant reads the top gifter config JSON and
 * resolves the streamer's version for the current account. It then maps that into a
 * TopGifterConfig, or into null when the result is an error.
 */
package media.idn.live.presentation.room.streamer;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;

import media.idn.domain.interactor.live.config.GetLiveRoomTopGifterConfig;
import media.idn.domain.model.Result;
import media.idn.domain.model.ResultKt;
import media.idn.domain.model.account.Account;
import media.idn.domain.model.live.LiveRoomTopGifterConfig;

public final class TopGifterConfigProvider implements Function0 {
    public final int variant;
    public final LiveRoomStreamerViewModel viewModel;

    public TopGifterConfigProvider(LiveRoomStreamerViewModel liveRoomStreamerViewModel, int i) {
        this.variant = i;
        this.viewModel = liveRoomStreamerViewModel;
    }

    public final Object invoke() {
        int i = this.variant;
        LiveRoomStreamerViewModel liveRoomStreamerViewModel = this.viewModel;
        switch (i) {
            case 0:
                int flag = LiveRoomStreamerViewModel.stableFlag;
                Account account = liveRoomStreamerViewModel.getCurrentAccount();
                // A missing account counts as lacking the permission, so the answer is false
                // rather than an error.
                if (account == null || !account.hasPermission("livestream.camera-effect")) {
                    return false;
                }
                return true;
            default:
                GetLiveRoomTopGifterConfig getTopGifterConfig = liveRoomStreamerViewModel.interactors.getLiveRoomTopGifterConfig;
                String configJson = getTopGifterConfig.getConfigJson();
                Result result;
                // Without config JSON an empty Result.Error is built directly, so no account
                // lookup or parsing takes place and the method returns null.
                if (configJson == null) {
                    result = new Result.Error(null, null, null, null, null, null, 63, null);
                } else {
                    // The account unwrapped from the repository result is passed to the parser
                    // along with the JSON and the converter.
                    Account accountData = (Account) ResultKt.getData(getTopGifterConfig.accountRepository.getAccount());
                    result = new LiveRoomTopGifterConfig(configJson, accountData, getTopGifterConfig.converter).getStreamerConfig();
                }
                if (result instanceof Result.Success) {
                    LiveRoomTopGifterConfig.DataView dataView = (LiveRoomTopGifterConfig.DataView) ((Result.Success) result).getData();
                    LiveRoomTopGifterConfig.AutoDisplay autoDisplay = dataView.getAutoDisplay();
                    // Auto display is kept only when present and enabled, and a null interval
                    // becomes 0. For example, maxCount 3 with no interval gives
                    // AutoDislayConfig(3, 0).
                    LiveRoomStreamerDataView.TopGifterConfig.AutoDislayConfig autoDislayConfig = (autoDisplay == null || !autoDisplay.isEnable()) ? null : new LiveRoomStreamerDataView.TopGifterConfig.AutoDislayConfig(autoDisplay.getMaxCount(), autoDisplay.getIntervalTime() != null ? autoDisplay.getIntervalTime().longValue() : 0L);
                    return new LiveRoomStreamerDataView.TopGifterConfig(dataView.getLabel(), dataView.getIcon(), autoDislayConfig);
                } else if (result instanceof Result.Error) {
                    // Every error collapses to null, so callers cannot tell why no config is
                    // available.
                    return null;
                } else {
                    // Result is treated as having only Success and Error; any other subtype throws
                    // here.
                    throw new NoWhenBranchMatchedException();
                }
        }
    }
}
