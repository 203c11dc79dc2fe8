/*
 * Three zero-argument suppliers over one LiveIRCChatDataSource, picked by the type code: type 0
 * yields a delay, type 1 builds a LiveChatBot from the "bots" object of the config JSON, and any
 * other type clears the source's pending job. Each branch reads or writes the shared source only
 * when invoked, so the result reflects the source's state at call time, not at construction.
 */
package media.idn.data.remote.source.live;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import media.idn.domain.model.Result;
import media.idn.domain.model.ResultKt;
import media.idn.domain.model.live.LiveChatBot;

public final class LiveIrcChatSupplier implements Function0 {
    public final int type;
    public final LiveIRCChatDataSource source;

    public LiveIrcChatSupplier(LiveIRCChatDataSource liveIRCChatDataSource, int i) {
        this.type = i;
        this.source = liveIRCChatDataSource;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                Long delay = (Long) ResultKt.getData(this.source.chatConfig.delayResult);
                // When getData yields null, the delay falls back to 1000L. A stored value of 250
                // would be returned as 250.
                return delay != null ? delay.longValue() : 1000L;
            case 1:
                JsonObject configJson = this.source.configProvider.getConfigJson();
                // A missing config or a missing "bots" object leads to an Error result below, not
                // to a bot whose three names are all null.
                JsonObject bots = configJson != null ? configJson.getAsJsonObject("bots") : null;
                Result result;
                if (bots != null) {
                    JsonElement chatElement = bots.get("chat");
                    String security = null;
                    // Each of "chat", "executor" and "security" is optional; a missing key leaves
                    // only that field null.
                    String chat = chatElement != null ? chatElement.getAsString() : null;
                    JsonElement executorElement = bots.get("executor");
                    String executor = executorElement != null ? executorElement.getAsString() : null;
                    JsonElement securityElement = bots.get("security");
                    if (securityElement != null) {
                        security = securityElement.getAsString();
                    }
                    result = new Result.Success(new LiveChatBot(chat, executor, security), null, null, null, 14, null);
                } else {
                    result = new Result.Error(null, null, null, null, null, null, 63, null);
                }
                return (LiveChatBot) ResultKt.getData(result);
            default:
                // Drops the stored job reference so the source no longer holds one. Unit is
                // returned because a Kotlin Function0 must return a value.
                this.source.pendingJob = null;
                return Unit.INSTANCE;
        }
    }
}
