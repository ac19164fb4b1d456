package unnamed

object LensSelectors {

    @JvmStatic
    fun back(): LensPositionSelector = { LensPosition.Back }

    @JvmStatic
    fun front(): LensPositionSelector = { LensPosition.Front }
}
