#!/bin/bash
# link.sh AARS_DIR APP_RES MANIFEST ASSETS OUT PACKAGE
set -e
AARS=$1; APPRES=$2; MAN=$3; ASSETS=$4; OUT=$5; PKG=$6
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$ASSETS" "$OUT/gen" "$OUT/fix/values" "$OUT/test-config/com/android/tools"
RES=(); PKGS=()
for d in "$AARS"/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ]; then
    RES+=(-S "$d/res"); PKGS+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
# aapt1 does not accept forward @id references before @+id: pre-declare every @+id
{ echo '<resources>'; grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$AARS"/*/res "$APPRES" 2>/dev/null | sed 's#@+id/##' | sort -u | sed -E 's#(.*)#<item type="id" name="\1"/>#'; echo '</resources>'; } > "$OUT/fix/values/ids_fix.xml"
PKGS+=(com.calnovo.sdk app.resources drawable com.facebook com.zendesk.sdk); EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay -S "$APPRES" -S "$OUT/fix" "${RES[@]}" --extra-packages "$EXTRA" \
  -I "$FW" -M "$MAN" -A "$ASSETS" -J "$OUT/gen" -F "$OUT/resources.ap_"
cat > "$OUT/test-config/com/android/tools/test_config.properties" <<P
android_resource_apk=$OUT/resources.ap_
android_merged_manifest=$MAN
android_merged_assets=$ASSETS
android_custom_package=$PKG
P
