/*
 * Builds sample quest data: a mission at 2 of 10, a quest holding it, an updated quest whose
 * mission is at 3 of 10, and a matching progress record. Each run block builds its own progress,
 * image and reward locally. As a result, updatedQuest shares no instances with quest.
 */
package media.idn.domain

import media.idn.domain.model.IDNCurrency
import media.idn.domain.model.quest.Mission
import media.idn.domain.model.quest.MissionProgress
import media.idn.domain.model.quest.Quest

private val mission: Mission = run {
    // Progress holds the same ratio three ways: an achievement of 2 against a target of 10 gives
    // value 0.2 and the text "20%".
    val progress = Mission.Progress(
        percentage = "20%",
        value = 0.2,
        target = 10,
        achievement = 2
    )
    val image = Mission.Image(
        key = Mission.Image.Key.MISSION_COMPLETE,
        url = "http://images.json"
    )
    val reward = Mission.Reward(
        currency = IDNCurrency.GOLD,
        amount = 10
    )

    Mission(
        slug = "membaca-3-artikel",
        title = "Membaca 3 Artikel",
        description = "Pokoknya baca 3 artikel apapun",
        progress = progress,
        progressData = null,
        rewards = listOf(reward),
        images = listOf(image),
        hidden = false
    )
}

private val quest: Quest = Quest(
    slug = "referral-program-2022",
    name = "Referral Program 2022",
    progress = 0.2,
    expiredAt = null,
    isTalent = false,
    isJourneyCompleted = false,
    missions = listOf(mission)
)

/**
 * Only the mission progress changes here, to 3 of 10, value 0.3 and "30.0%", while the quest-level
 * progress stays 0.2 as in quest.
 */
private val updatedQuest: Quest = run {
    val progress = Mission.Progress(
        percentage = "30.0%",
        value = 0.3,
        target = 10,
        achievement = 3
    )
    val image = Mission.Image(
        key = Mission.Image.Key.MISSION_COMPLETE,
        url = "http://images.json"
    )
    val reward = Mission.Reward(
        currency = IDNCurrency.GOLD,
        amount = 10
    )
    val mission = Mission(
        slug = "membaca-3-artikel",
        title = "Membaca 3 Artikel",
        description = "Pokoknya baca 3 artikel apapun",
        progress = progress,
        progressData = null,
        rewards = listOf(reward),
        images = listOf(image),
        hidden = false
    )

    Quest(
        slug = "referral-program-2022",
        name = "Referral Program 2022",
        progress = 0.2,
        expiredAt = null,
        isTalent = false,
        isJourneyCompleted = false,
        missions = listOf(mission)
    )
}

/**
 * Matches the mission in updatedQuest: same slug, a target of 10 and an achievement of 3.
 */
private val missionProgress: MissionProgress = MissionProgress(
    countAs = 1,
    mission = "membaca-3-artikel",
    reset = false,
    target = 10,
    achievement = 3
)
