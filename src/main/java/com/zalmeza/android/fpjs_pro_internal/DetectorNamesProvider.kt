/*
 * Builds a list of sixteen detectors in a fixed order and maps each one to its getName result. The
 * returned names keep that order, so moving an entry in the list reorders the output.
 */
package com.zalmeza.android.fpjs_pro_internal

object DetectorNamesProvider : () -> List<String> {
    override fun invoke() = listOf<IDetector>(
        FirstListedDetector,
        SecondListedDetector,
        ThirdListedDetector,
        FourthListedDetector,
        FifthListedDetector,
        SixthListedDetector,
        SeventhListedDetector,
        EighthListedDetector,
        NinthListedDetector,
        TenthListedDetector,
        EleventhListedDetector,
        TwelfthListedDetector,
        ThirteenthListedDetector,
        FourteenthListedDetector,
        FifteenthListedDetector,
        SixteenthListedDetector,
    ).map(IDetector::getName)
}
