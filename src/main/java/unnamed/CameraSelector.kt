package unnamed

object CameraSelector {

    @JvmStatic
    operator fun invoke(
        availableCameras: List<CameraDevice>,
        lensPositionSelector: LensPositionSelector
    ): CameraDevice? {

        // The selector is given the lens positions of all cameras. With no camera nothing matches
        // below, so the result is null.
        val trueLensPosition = lensPositionSelector(
            availableCameras
                .map { it.identifier.lensPosition }
                .toSet()
        )

        // Null when no camera has the chosen position.
        return availableCameras
            .firstOrNull { it.identifier.lensPosition == trueLensPosition }
    }
}
