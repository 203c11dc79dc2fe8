package media.idn.domain.model.home

class Headline {
    // positional calls with [13] args
}
