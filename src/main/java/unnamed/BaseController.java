/*
 * Abstract controller base that passes its context and options unchanged to AbstractController.
 */
package unnamed;

abstract class BaseController extends AbstractController {
  BaseController(ControllerContext context, ControllerOptions options) {
    super(context, options);
  }
}
