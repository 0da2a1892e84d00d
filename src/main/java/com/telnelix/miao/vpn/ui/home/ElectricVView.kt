/*
 * Draws an animated V in which each arm shows a jittering electric stroke sliding along a
 * precomputed point list, with a pulsing dot at the stroke head and fading particles around it.
 * onSizeChanged fills the two point lists from the view size. The ValueAnimator loops the shared
 * progress from 0 to 1 every 1800 ms and invalidates, and onDraw renders both arms from that
 * progress, with the right arm offset by 0.3. Each frame, existing particles are aged and drawn
 * before new ones are spawned at the current heads, so a new particle first appears on the next
 * frame. Nothing is drawn outside startAnimation/stopAnimation, and detaching the view stops the
 * animation.
 */
package com.telnelix.miao.vpn.ui.home

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import kotlin.math.sin
import kotlin.random.Random

/**
 * 电光 V 形动画 View
 * 两臂沿 V 形路径推进带抖动的电弧（光晕 + 亮芯），并在弧头处散出逐帧衰减的粒子
 */
class ElectricVView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {

    // 动画控制
    private var animator: ValueAnimator? = null
    private var progress: Float = 0f
    private var isAnimating: Boolean = false

    // Paint 对象
    private val boltPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3f
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }
    private val glowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 12f
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }
    private val particlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    // V路径点
    private val leftArmPoints = mutableListOf<PointF>()
    private val rightArmPoints = mutableListOf<PointF>()

    // 粒子数据类
    private data class Particle(var x: Float, var y: Float, var alpha: Int, var radius: Float, var vx: Float, var vy: Float)
    private val particles = mutableListOf<Particle>()
    private val random = Random(System.nanoTime())

    init {
        // The BlurMaskFilter glows set in onDraw need a software layer, because
        // hardware-accelerated canvases may not apply them.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1800L
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            // Each update stores the animated value and redraws; on every repeat the value
            // restarts at 0, so the heads jump back to the top of the arms.
            addUpdateListener { progress = it.animatedValue as Float; invalidate() }
        }
    }

    fun startAnimation() {
        // Guard so a repeated call does not restart the running animator from 0.
        if (isAnimating) return
        isAnimating = true
        animator?.start()
    }

    fun stopAnimation() {
        isAnimating = false
        animator?.cancel()
        // Clearing particles keeps a later restart from showing stale ones, and the invalidate
        // wipes the view because onDraw returns early once isAnimating is false.
        particles.clear()
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        buildVPath(w.toFloat(), h.toFloat())
    }

    /**
     * Fills 41 points per arm at t = i/40; for w=400, h=200 the left arm runs from (88,30) to
     * (200,124) and the right arm from (200,124) back up to (312,30).
     */
    private fun buildVPath(w: Float, h: Float) {
        leftArmPoints.clear()
        rightArmPoints.clear()
        val leftX = w * 0.22f
        val rightX = w * 0.78f
        val topY = h * 0.15f
        val bottomY = h * 0.62f
        val midX = w * 0.5f
        for (i in 0..40) {
            val t = i / 40f
            // 左臂：左上 -> 底部中点；右臂：底部中点 -> 右上
            leftArmPoints.add(PointF(
                leftX + (midX - leftX) * t,
                topY + (bottomY - topY) * t
            ))
            rightArmPoints.add(PointF(
                midX + (rightX - midX) * t,
                bottomY + (topY - bottomY) * t
            ))
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!isAnimating) return
        try {
            drawElectricArm(canvas, leftArmPoints, progress)
            // Phase offset for the right arm: at progress 0.8 its head is at 0.1, so the two arms
            // never move in step.
            drawElectricArm(canvas, rightArmPoints, (progress + 0.3f) % 1f)
            drawParticles(canvas)
            spawnParticles()
        } catch (e: Exception) {
            // Ignore
        }
    }

    private fun drawElectricArm(canvas: Canvas, points: List<PointF>, armProgress: Float) {
        if (points.size < 2) return
        // With 41 points, armProgress 0.5 gives head 20 and segLen 20, so the tail starts at 0.
        // The stroke grows from a point up to 20 segments over the first half of the loop, then
        // slides with a fixed length.
        val headIdx = ((points.size - 1) * armProgress).toInt()
        val segLen = (points.size * 0.5f).toInt()
        val tailIdx = maxOf(0, headIdx - segLen)

        // 抖动电光多段折线
        val boltPath = Path()
        val brightPath = Path()
        var first = true
        for (i in tailIdx..minOf(headIdx, points.size - 1)) {
            val p = points[i]
            // Fresh offsets every frame (±4 px in x, ±3 px in y) make the stroke flicker instead
            // of keeping a fixed shape.
            val jx = (random.nextFloat() - 0.5f) * 8f
            val jy = (random.nextFloat() - 0.5f) * 6f
            if (first) {
                boltPath.moveTo(p.x + jx, p.y + jy)
                brightPath.moveTo(p.x + jx, p.y + jy)
                first = false
            } else {
                boltPath.lineTo(p.x + jx, p.y + jy)
                brightPath.lineTo(p.x + jx, p.y + jy)
            }
        }
        // Opacity follows the visible length: head 10 and tail 0 give 200·10/20 = 100, and a
        // full-length stroke gets 200.
        val alpha = (200 * (if (segLen > 0) (headIdx - tailIdx).toFloat() / segLen else 1f)).toInt().coerceIn(0, 255)

        // 光晕层
        glowPaint.color = Color.argb((alpha * 0.4f).toInt(), 0, 200, 255)
        glowPaint.maskFilter = BlurMaskFilter(16f, BlurMaskFilter.Blur.NORMAL)
        canvas.drawPath(boltPath, glowPaint)

        // 电弧芯
        boltPaint.color = Color.argb(alpha, 120, 220, 255)
        // The width is reset because the white core below leaves the shared boltPaint at 1.5,
        // which would otherwise thin the next arm's middle stroke.
        boltPaint.strokeWidth = 3f
        canvas.drawPath(boltPath, boltPaint)

        // 白色亮核
        boltPaint.color = Color.argb(alpha, 255, 255, 255)
        boltPaint.strokeWidth = 1.5f
        canvas.drawPath(brightPath, boltPaint)

        // 速度球粒子
        if (headIdx < points.size) {
            val head = points[headIdx]
            // Uses the global progress, so both heads pulse together. sin(progress·6π) makes three
            // pulses per loop, and progress 1/12 gives the peak alpha 255.
            val pulse = (255 * (sin(progress * Math.PI * 6).toFloat() * 0.5f + 0.5f)).toInt()
            particlePaint.color = Color.argb(pulse.coerceIn(0, 255), 200, 240, 255)
            particlePaint.maskFilter = BlurMaskFilter(10f, BlurMaskFilter.Blur.NORMAL)
            canvas.drawCircle(head.x, head.y, 6f, particlePaint)
        }
    }

    private fun spawnParticles() {
        // Head indices are computed the same way as in drawElectricArm, and each arm independently
        // adds a particle on 40% of frames.
        val checks = listOf(leftArmPoints to progress, rightArmPoints to (progress + 0.3f) % 1f)
        for ((pts, prog) in checks) {
            if (pts.isEmpty()) continue
            val idx = (prog * (pts.size - 1)).toInt().coerceIn(0, pts.size - 1)
            val p = pts[idx]
            if (random.nextFloat() < 0.4f) {
                particles.add(Particle(
                    p.x, p.y,
                    alpha = 200,
                    radius = random.nextFloat() * 2f + 1.5f,
                    vx = (random.nextFloat() - 0.5f) * 4f,
                    vy = (random.nextFloat() - 0.5f) * 4f
                ))
            }
        }
    }

    private fun drawParticles(canvas: Canvas) {
        // Removing through the iterator lets expired particles be dropped during the same pass
        // without a ConcurrentModificationException.
        val iter = particles.iterator()
        while (iter.hasNext()) {
            val p = iter.next()
            p.x += p.vx
            p.y += p.vy
            // Aging happens per onDraw call. Starting at 200, a particle is drawn 16 times (the
            // last at alpha 8) and removed on the 17th, while its radius shrinks by 4% each frame.
            p.alpha -= 12
            p.radius *= 0.96f
            if (p.alpha <= 0) { iter.remove(); continue }
            particlePaint.color = Color.argb(p.alpha.coerceIn(0, 255), 100, 220, 255)
            particlePaint.maskFilter = BlurMaskFilter(4f, BlurMaskFilter.Blur.NORMAL)
            canvas.drawCircle(p.x, p.y, p.radius, particlePaint)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stopping here keeps the repeating animator from invalidating a view that is no longer
        // attached.
        stopAnimation()
    }
}
