package media.idn.domain.model.norbeRia

class NorbeRiaCookie {
    // positional calls with [2] args
}
