// Stand-in for GeckoLib 4: plain, not the real library.
package software.bernie.geckolib.renderer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;

/** Draws nothing; keeps its model, which names the texture. Rendering needs the model's geo and animation files. */
public class GeoEntityRenderer<T extends Entity & GeoAnimatable> extends EntityRenderer<T> {
	private static final Map<ResourceLocation, Boolean> FOUND = new ConcurrentHashMap<>();
	protected final GeoModel<T> model;

	public GeoEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model) {
		super(context);
		this.model = model;
	}

	public GeoModel<T> getGeoModel() {
		return model;
	}

	@Override
	public ResourceLocation m_5478_(T animatable) {
		return model.getTextureResource(animatable);
	}

	/** Fails as GeckoLib does when the model's geo or animation file is not among the loaded resources. */
	@Override
	public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
		ResourceLocation geo = model.getModelResource(entity);
		if (!found(geo))
			throw new IllegalStateException(geo + ": Unable to find model");
		ResourceLocation animation = model.getAnimationResource(entity);
		if (!found(animation))
			throw new IllegalStateException(animation + ": Unable to find animation file");
		m_5478_(entity);
		super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
	}

	private static boolean found(ResourceLocation location) {
		return FOUND.computeIfAbsent(location, l -> GeoEntityRenderer.class.getClassLoader().getResource("assets/" + l.m_135827_() + "/" + l.m_135815_()) != null);
	}
}
