#!/usr/bin/env bash
# Links the app's res/ with the res/ of every AAR in ONE aapt (v1, Debian's aapt 10) run.
# Output: GEN_DIR/<app package>/R.java and an R.java for every library package (same ids),
#         RES_APK (resources.arsc + binary XML + manifest) that Robolectric loads,
#         R.txt (every symbol with its final value) next to RES_APK.
# Called by maven-antrun-plugin with these environment variables:
#   AAPT FRAMEWORK_RES MANIFEST APP_RES APP_ASSETS AAR_FILES AARS_DIR GEN_DIR RES_APK R_MODE
#   (SRC_DIR: the sources that gen-view-binding.py scans for binding names; default APP_RES/../java)
# AAR_FILES holds the .aar files that maven-dependency-plugin copied (groupId.artifactId-version.aar);
# maven-dependency-plugin cannot unpack them itself ("No such archiver: 'aar'").
set -euo pipefail

: "${AAPT:=aapt}"
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "missing $FRAMEWORK_RES: apt-get install -y android-framework-res" >&2; exit 1; }

rm -rf "$GEN_DIR" "$AARS_DIR"
mkdir -p "$GEN_DIR" "$AARS_DIR" "$(dirname "$RES_APK")"

# 1. unzip each AAR into AARS_DIR/<groupId.artifactId-version>/
shopt -s nullglob
for aar in "$AAR_FILES"/*.aar; do
  dest="$AARS_DIR/$(basename "$aar" .aar)"
  mkdir -p "$dest"
  if command -v unzip >/dev/null; then
    unzip -q -o "$aar" -d "$dest"
  else
    (cd "$dest" && jar xf "$aar")
  fi
done
shopt -u nullglob

# 2. aapt2-only syntax in the AARs' values XML -> aapt v1 syntax
python3 "$(dirname "$0")/normalize-aar-res.py" "$AARS_DIR"

res_args=(-S "$APP_RES")
packages=()
# One directory per AAR (groupId.artifactId-version), sorted for a stable order.
while IFS= read -r manifest; do
  dir=$(dirname "$manifest")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n1)
  [ -n "$pkg" ] || { echo "no package in $manifest" >&2; exit 1; }
  has_res=0
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res"); has_res=1
  fi
  if [ "$has_res" = 1 ] || [ -s "$dir/R.txt" ]; then
    packages+=("$pkg")
  fi
done < <(find "$AARS_DIR" -mindepth 2 -maxdepth 2 -name AndroidManifest.xml | LC_ALL=C sort)
asset_args=()
if [ -n "${APP_ASSETS:-}" ] && [ -d "$APP_ASSETS" ]; then
  asset_args=(-A "$APP_ASSETS")
fi

app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -n1)
symbols_dir=$(dirname "$RES_APK")

# 3. one aapt run: app res first (it wins), then every AAR's res as an overlay.
#    R_MODE=extra-packages: aapt also writes R.java for every library package (each with ALL names)
#    R_MODE=rtxt (default):  aapt writes the app's R.java + R.txt; gen-library-r.py then writes each
#                            library's R.java with only the names in that AAR's R.txt (same ids)
R_MODE=${R_MODE:-rtxt}
extra_args=()
if [ "$R_MODE" = extra-packages ]; then
  extra=$(printf '%s\n' "${packages[@]}" | grep -vx "$app_pkg" | LC_ALL=C sort -u | paste -sd: -)
  extra_args=(--extra-packages "$extra")
fi

set -x
"$AAPT" package -f -m \
  --auto-add-overlay \
  "${extra_args[@]}" \
  -M "$MANIFEST" \
  "${res_args[@]}" \
  "${asset_args[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$GEN_DIR" \
  --output-text-symbols "$symbols_dir" \
  -F "$RES_APK"
{ set +x; } 2>/dev/null

if [ "$R_MODE" = rtxt ]; then
  python3 "$(dirname "$0")/gen-library-r.py" "$symbols_dir/R.txt" "$AARS_DIR" "$GEN_DIR" "$app_pkg"
fi

# 4. view binding classes (<app package>.databinding.*Binding) from the layouts, as Android's build does
python3 "$(dirname "$0")/gen-view-binding.py" "$APP_RES" "${SRC_DIR:-$(dirname "$APP_RES")/java}" "$GEN_DIR" "$app_pkg"
